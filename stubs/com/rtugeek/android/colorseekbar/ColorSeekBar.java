/*
 * Stand-in for the colour seek bar library's ColorSeekBar, written for this project because no
 * registry serves that library: a bar of colours, black through the hues to white, with a thumb
 * that a touch moves.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    /**
     * The stops are fixed here; the library lets the bar's colours be set, which this stub cannot
     * do.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxPosition = 100;
    private int colorBarPosition;
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.GRAY);
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
        invalidate();
    }

    public void setColorBarPosition(int position) {
        colorBarPosition = Math.max(0, Math.min(maxPosition, position));
        invalidate();
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /**
     * @return the colour at the current position, mixed from its two neighbouring stops
     */
    public int getColor() {
        float at = colorBarPosition / (float) maxPosition * (COLORS.length - 1);
        int index = Math.min((int) at, COLORS.length - 2);
        float part = at - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(mix(Color.red(from), Color.red(to), part), mix(Color.green(from), Color.green(to), part),
                mix(Color.blue(from), Color.blue(to), part));
    }

    private static int mix(int from, int to, float part) {
        return Math.round(from + (to - from) * part);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        barPaint.setShader(new LinearGradient(getPaddingLeft(), 0, w - getPaddingRight(), 0, COLORS, null,
                Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() / 3f;
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), 2 * top, barPaint);
        float x = getPaddingLeft() + colorBarPosition / (float) maxPosition * barWidth();
        canvas.drawCircle(x, getHeight() / 2f, top, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            setColorBarPosition(Math.round((event.getX() - getPaddingLeft()) / barWidth() * maxPosition));
            if (onColorChangeListener != null) {
                // The alpha position is always 0 here, because this stub has no alpha bar; the
                // library can show one and reports its position in this argument.
                onColorChangeListener.onColorChangeListener(colorBarPosition, 0, getColor());
            }
        }
        return true;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }
}
