/*
 * Plain stand-in for the GL image renderer's ImageGLSurfaceView: the renderer is not rebuilt here.
 * It shows the bitmap fitted, keeps the filter config without applying it, ignores the intensity,
 * and hands back a copy of the shown bitmap as its result. No GL.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageGLSurfaceView extends ImageView {

    public enum DisplayMode {
        DISPLAY_ASPECT_FIT
    }

    private OnSurfaceCreatedCallback surfaceCreatedCallback;
    private Bitmap bitmap;
    private String filterConfig;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    /**
     * The surface callback runs once the view is attached, after the work in hand, as it would
     * once a GL surface exists.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(surfaceCreated);
    }

    private final Runnable surfaceCreated = new Runnable() {
        @Override
        public void run() {
            if (surfaceCreatedCallback != null) {
                surfaceCreatedCallback.surfaceCreated();
            }
        }
    };

    public void setDisplayMode(DisplayMode mode) {
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
    }

    /**
     * Hands callback a mutable ARGB_8888 copy of the shown bitmap, which the caller owns.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }

    public void release() {
        bitmap = null;
        setImageDrawable(null);
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }
}
