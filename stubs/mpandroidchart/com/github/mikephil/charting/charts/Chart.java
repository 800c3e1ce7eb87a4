// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// what the charts share: axes, description, legend, the text shown with no data, the extra
// offsets around the plot, and the listeners. A tap reports the gesture, then picks the value
// nearest to it (within the highlight distance) or none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private final float[] extraOffsetsDp = new float[4];
    private float maxHighlightDistance = 500f;
    private OnChartValueSelectedListener valueSelectedListener;
    private OnChartGestureListener gestureListener;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Space in dp around the plot, besides the room the labels take. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsetsDp[0] = left;
        extraOffsetsDp[1] = top;
        extraOffsetsDp[2] = right;
        extraOffsetsDp[3] = bottom;
    }

    /** How far in pixels a tap may be from a value and still pick it. */
    public void setMaxHighlightDistance(float distance) {
        maxHighlightDistance = distance;
    }

    /** The stand-in neither zooms nor scrolls, so these change nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        valueSelectedListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** The plot's frame in pixels, {left, top, right, bottom}: the view less padding and offsets. */
    protected float[] plotFrame() {
        float density = getResources().getDisplayMetrics().density;
        return new float[] {
            getPaddingLeft() + extraOffsetsDp[0] * density,
            getPaddingTop() + extraOffsetsDp[1] * density,
            getWidth() - getPaddingRight() - extraOffsetsDp[2] * density,
            getHeight() - getPaddingBottom() - extraOffsetsDp[3] * density};
    }

    protected abstract boolean hasData();

    /** Draws the data; called only when there is some. */
    protected abstract void drawData(Canvas canvas);

    /** The entry nearest to a tap at x, if it is within maxDistance pixels; else null. */
    protected abstract Entry entryAt(float x, float maxDistance);

    /** The y pixel where an entry's value is drawn. */
    protected abstract float pixelY(Entry entry);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasData()) {
            drawData(canvas);
        } else if (!noDataText.isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (gestureListener != null) gestureListener.onChartGestureStart(event, ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_UP:
                if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                Entry entry = hasData() ? entryAt(event.getX(), maxHighlightDistance) : null;
                if (valueSelectedListener != null) {
                    if (entry == null) valueSelectedListener.onNothingSelected();
                    else valueSelectedListener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY(), pixelY(entry)));
                }
                if (gestureListener != null) gestureListener.onChartGestureEnd(event, ChartGesture.SINGLE_TAP);
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
