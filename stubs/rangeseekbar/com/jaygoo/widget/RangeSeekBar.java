// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar), which no registry serves:
// a bar from 0 to 100 with two thumbs that pick a range; dragging the nearer thumb moves it, and
// the listener hears each change. Each thumb shows its indicator text, or its value.
// (FilterRangeItem calls setProgress under the scrambled name q.)
package com.jaygoo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.text.DecimalFormat;

/**
 * A two-thumb bar with values fixed from 0 to 100, while the library's range can be changed with
 * setRange. A touch moves the thumb nearer to it, with ties going to the left thumb. That thumb
 * jumps to the touch and cannot pass the other one. Each change repaints the bar and reaches the
 * listener.
 */
public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private DecimalFormat indicatorFormat = new DecimalFormat("0.##");
    private OnRangeChangedListener listener;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        rightSeekBar.progress = MAX;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    boolean isVertical() {
        return false;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float leftValue, float rightValue) {
        leftSeekBar.progress = Math.max(MIN, Math.min(leftValue, MAX));
        rightSeekBar.progress = Math.max(leftSeekBar.progress, Math.min(rightValue, MAX));
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, fromUser);
    }

    private float thumbRadius() {
        return 10 * density;
    }

    /** The bar's length in pixels along its direction, less room for the thumbs at the ends. */
    private float track() {
        return (isVertical() ? getHeight() : getWidth()) - 2 * thumbRadius();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int across = (int) (2 * thumbRadius() + 2.5f * paint.getTextSize());
        int along = (int) (200 * density);
        setMeasuredDimension(resolveSize(isVertical() ? across : along, widthMeasureSpec),
            resolveSize(isVertical() ? along : across, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (isVertical()) {
            // Drawn as a horizontal bar turned a quarter left, so the lowest value is at the bottom.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }
        float across = isVertical() ? getWidth() : getHeight();
        float r = thumbRadius(), y = across - r - 2, track = track();
        float left = r + leftSeekBar.progress / (MAX - MIN) * track;
        float right = r + rightSeekBar.progress / (MAX - MIN) * track;
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, y, r + track, y, paint);
        paint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        canvas.drawLine(left, y, right, y, paint);
        for (SeekBar thumb : new SeekBar[] {leftSeekBar, rightSeekBar}) {
            float x = thumb == leftSeekBar ? left : right;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, r, paint);
            paint.setColor(Color.DKGRAY);
            String text = thumb.indicatorText != null ? thumb.indicatorText : indicatorFormat.format(thumb.progress);
            canvas.drawText(text, x, y - r - paint.getTextSize() / 2, paint);
        }
        canvas.restore();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float along = isVertical() ? getHeight() - event.getY() : event.getX();
        float value = Math.max(MIN, Math.min(MAX, (along - thumbRadius()) / track() * (MAX - MIN)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(value - leftSeekBar.progress) <= Math.abs(value - rightSeekBar.progress) ? leftSeekBar : rightSeekBar;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                // fall through: the thumb jumps to the touch
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) return false;
                if (dragging == leftSeekBar) leftSeekBar.progress = Math.min(value, rightSeekBar.progress);
                else rightSeekBar.progress = Math.max(value, leftSeekBar.progress);
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null && listener != null) listener.onStopTrackingTouch(this, dragging == leftSeekBar);
                dragging = null;
                return true;
            default:
                return true;
        }
    }
}
