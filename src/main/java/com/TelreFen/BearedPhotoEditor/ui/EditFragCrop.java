package com.TelreFen.BearedPhotoEditor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.TelreFen.BearedPhotoEditor.R;
import com.TelreFen.BearedPhotoEditor.baseclass.BaseActivity;
import com.TelreFen.BearedPhotoEditor.utility.ImageUtility;

/**
 * The crop screen: the chosen photo under a frame that the user drags to move and, by a corner,
 * to resize. Done crops to the frame and opens the edit screen with the cropped file.
 */
public class EditFragCrop extends Fragment {

    private Bitmap bitmap;
    private CropView cropView;

    /**
     * The photo is read once; coming back from the edit screen rebuilds only the view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmap = ImageUtility.getInstance().checkExifAndManageRotation(getArguments().getString("SELECTED_IMAGES"));
        if (bitmap == null) {
            Toast.makeText(getActivity(), R.string.cantReadImage, Toast.LENGTH_SHORT).show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) getActivity();
        activity.getSupportActionBar().show();
        activity.getSupportActionBar().setTitle(R.string.crop);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.showMenuDelete(false);
        activity.showMenuDone(true);
        activity.setDoneIconDone();
        cropView = new CropView(activity);
        return cropView;
    }

    /**
     * Crops the photo to the frame, writes it into the cache folder and opens the edit screen.
     */
    public void onDoneClick() {
        if (bitmap == null) {
            return;
        }
        Rect rect = cropView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        String path = ImageUtility.getInstance().saveBitmap(cropped, getActivity().getCacheDir().getPath());
        if (cropped != bitmap) {
            cropped.recycle();
        }
        if (path != null) {
            Bundle args = new Bundle();
            args.putString("SELECTED_IMAGES", path);
            ((BaseActivity) getActivity()).replaceFragment(EditFrag.class.getName(), EditFrag.class.getName(), args);
        }
    }

    /**
     * Shows the bitmap fitted into the view with the crop frame over it. The frame is kept in view
     * coordinates inside the shown bitmap; it covers the whole bitmap at first.
     */
    private class CropView extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float touchSize = 24 * getResources().getDisplayMetrics().density;
        private final RectF shown = new RectF();
        private final RectF frame = new RectF();
        /**
         * The frame's edges that a drag moves: all four to move it, two at a corner to resize it.
         */
        private boolean left, top, right, bottom;
        private float lastX, lastY;

        CropView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            if (bitmap == null) {
                return;
            }
            float scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
            float width = bitmap.getWidth() * scale;
            float height = bitmap.getHeight() * scale;
            shown.set((w - width) / 2, (h - height) / 2, (w + width) / 2, (h + height) / 2);
            frame.set(shown);
        }

        Rect getCropRect() {
            float scale = bitmap.getWidth() / shown.width();
            Rect rect = new Rect(Math.round((frame.left - shown.left) * scale), Math.round((frame.top - shown.top) * scale),
                    Math.round((frame.right - shown.left) * scale), Math.round((frame.bottom - shown.top) * scale));
            rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return rect;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, null, shown, null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x99000000);
            canvas.drawRect(shown.left, shown.top, shown.right, frame.top, paint);
            canvas.drawRect(shown.left, frame.bottom, shown.right, shown.bottom, paint);
            canvas.drawRect(shown.left, frame.top, frame.left, frame.bottom, paint);
            canvas.drawRect(frame.right, frame.top, shown.right, frame.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(touchSize / 8);
            paint.setColor(Color.WHITE);
            canvas.drawRect(frame, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                left = Math.abs(x - frame.left) < touchSize;
                right = !left && Math.abs(x - frame.right) < touchSize;
                top = Math.abs(y - frame.top) < touchSize;
                bottom = !top && Math.abs(y - frame.bottom) < touchSize;
                if (!((left || right) && (top || bottom))) {
                    boolean inside = frame.contains(x, y);
                    left = right = top = bottom = inside;
                }
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                move(x - lastX, y - lastY);
                invalidate();
            }
            lastX = x;
            lastY = y;
            return true;
        }

        /**
         * Moves the dragged edges, keeping the frame inside the shown bitmap and at least a touch
         * area wide and high.
         */
        private void move(float dx, float dy) {
            if (left && right) {
                dx = Math.max(shown.left - frame.left, Math.min(shown.right - frame.right, dx));
                dy = Math.max(shown.top - frame.top, Math.min(shown.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
                return;
            }
            float min = 2 * touchSize;
            if (left) {
                frame.left = Math.max(shown.left, Math.min(frame.right - min, frame.left + dx));
            } else if (right) {
                frame.right = Math.min(shown.right, Math.max(frame.left + min, frame.right + dx));
            }
            if (top) {
                frame.top = Math.max(shown.top, Math.min(frame.bottom - min, frame.top + dy));
            } else if (bottom) {
                frame.bottom = Math.min(shown.bottom, Math.max(frame.top + min, frame.bottom + dy));
            }
        }
    }
}
