/*
 * Stand-in for the sticker library's StickerView, written for this project because no registry
 * serves that library: a layer of stickers over the photo, which the user selects with a tap,
 * moves with a drag, scales with a pinch and double-taps to edit.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;

    private final List<Sticker> stickers = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private Sticker currentSticker;
    private OnStickerOperationListener onStickerOperationListener;
    private boolean constrained;
    private boolean locked;
    private int mode = NONE;
    private boolean moved;
    private float lastX, lastY, lastDistance;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (currentSticker != null && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerDoubleTapped(currentSticker);
                }
                return true;
            }
        });
    }

    /**
     * Centres the sticker, scaled to half of the view, and makes it the current one.
     */
    public void addSticker(@NonNull Sticker sticker) {
        float scale = 1f;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2;
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2,
                (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Puts sticker in the current sticker's place, with its position and scale.
     *
     * @return false when there is no current sticker
     */
    public boolean replace(@NonNull Sticker sticker) {
        if (currentSticker == null) {
            return false;
        }
        sticker.matrix.set(currentSticker.matrix);
        stickers.set(stickers.indexOf(currentSticker), sticker);
        currentSticker = sticker;
        invalidate();
        return true;
    }

    /**
     * While constrained, a dragged sticker's centre stays inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    /**
     * @return the stickers drawn over a transparent bitmap of the view's size
     */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the stickers are drawn; the library also frames the current sticker with a border
        // and delete, flip and zoom icons, none of which this stub shows.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentSticker = findSticker(x, y);
                mode = currentSticker != null ? DRAG : NONE;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (currentSticker != null) {
                    mode = ZOOM;
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    currentSticker.matrix.postTranslate(x - lastX, y - lastY);
                    constrain();
                    moved = true;
                } else if (mode == ZOOM && event.getPointerCount() > 1) {
                    float distance = distance(event);
                    float scale = distance / lastDistance;
                    // A pinch only scales about the fingers' midpoint here; the library's
                    // two-finger gesture also rotates the sticker.
                    currentSticker.matrix.postScale(scale, scale,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomFinished(currentSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                if (mode == DRAG && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragFinished(currentSticker);
                    } else {
                        onStickerOperationListener.onStickerClicked(currentSticker);
                    }
                }
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void constrain() {
        if (constrained) {
            float[] center = currentSticker.getMappedCenter();
            currentSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), center[0])) - center[0],
                    Math.max(0, Math.min(getHeight(), center[1])) - center[1]);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        /**
         * This stub never calls this, since it has no delete icon; in the library that icon fires
         * it.
         */
        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        /**
         * This stub never calls this either, since it has no flip icon, unlike the library.
         */
        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }
}
