// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a bar chart. It draws each bar in its colour from the zero line, the x labels from the x axis'
// formatter, the value texts (unless their size is 0), the left axis' lowest and highest values,
// and the axis lines that are on. It neither zooms nor scrolls, and draws no grid lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import java.util.List;

public class BarChart extends Chart {
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getData() {
        return data;
    }

    /**
     * Repaints at once, unlike MPAndroidChart, whose setData leaves the redraw to a later
     * invalidate() call.
     */
    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected boolean hasData() {
        if (data == null) return false;
        for (BarDataSet set : data.getDataSets()) if (!set.getEntries().isEmpty()) return true;
        return false;
    }

    /** {lowest, highest} y: the axis' set bounds, else the data's, always taking in 0. */
    private float[] yRange() {
        float min = 0f, max = 0f;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        YAxis axis = getAxisLeft();
        if (!Float.isNaN(axis.getAxisMinimum())) min = axis.getAxisMinimum();
        if (!Float.isNaN(axis.getAxisMaximum())) max = axis.getAxisMaximum();
        return new float[] {min, max > min ? max : min + 1f};
    }

    /** {lowest, highest} x, half a unit beyond the outer bars. */
    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return new float[] {min - 0.5f, max + 0.5f};
    }

    /** The plot area {left, top, right, bottom}: the frame less the room for the labels. */
    private float[] plot(float[] yRange) {
        float[] p = plotFrame();
        XAxis x = getXAxis();
        if (x.isEnabled() && x.isDrawLabelsEnabled()) {
            float room = x.getTextSize() * 1.5f;
            if (x.getPosition() == XAxis.XAxisPosition.BOTTOM) p[3] -= room;
            else p[1] += room;
        }
        YAxis y = getAxisLeft();
        if (y.isEnabled() && y.isDrawLabelsEnabled()) {
            paint.setTextSize(y.getTextSize());
            p[0] += paint.measureText(format(yRange[1])) + 4 * getResources().getDisplayMetrics().density;
        }
        return p;
    }

    private static float px(float x, float[] p, float[] xr) {
        return p[0] + (x - xr[0]) / (xr[1] - xr[0]) * (p[2] - p[0]);
    }

    private static float py(float y, float[] p, float[] yr) {
        float clamped = Math.max(yr[0], Math.min(yr[1], y));
        return p[3] - (clamped - yr[0]) / (yr[1] - yr[0]) * (p[3] - p[1]);
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /**
     * A bar that a tap picks is drawn like the others here, unlike MPAndroidChart, which shades
     * the highlighted bar.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float[] yr = yRange(), xr = xRange(), p = plot(yr);
        float half = data.getBarWidth() / 2f / (xr[1] - xr[0]) * (p[2] - p[0]);
        float base = py(0f, p, yr);
        paint.setTextAlign(Paint.Align.CENTER);
        for (BarDataSet set : data.getDataSets()) {
            List<Integer> colors = set.getColors();
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float cx = px(e.getX(), p, xr), top = py(e.getY(), p, yr);
                paint.setColor(colors.get(i % colors.size()));
                canvas.drawRect(cx - half, Math.min(top, base), cx + half, Math.max(top, base), paint);
                if (data.getValueTextSize() > 0f) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(data.getValueTextSize());
                    canvas.drawText(format(e.getY()), cx, top - data.getValueTextSize() / 3f, paint);
                }
            }
        }
        XAxis x = getXAxis();
        if (x.isEnabled() && x.isDrawLabelsEnabled()) {
            paint.setColor(x.getTextColor());
            paint.setTextSize(x.getTextSize());
            float labelY = x.getPosition() == XAxis.XAxisPosition.BOTTOM ? p[3] + x.getTextSize() * 1.2f : p[1] - x.getTextSize() * 0.4f;
            float step = x.getGranularity() > 0f ? x.getGranularity() : 1f;
            for (float v = (float) Math.ceil(xr[0]); v <= xr[1]; v += step) {
                String label = x.getValueFormatter() != null ? x.getValueFormatter().getFormattedValue(v) : format(v);
                canvas.drawText(label, px(v, p, xr), labelY, paint);
            }
        }
        // Only the top and bottom values of the left axis are written, and the right axis gets no
        // labels, unlike MPAndroidChart, which spreads several labels along each enabled axis.
        YAxis left = getAxisLeft(), right = getAxisRight();
        if (left.isEnabled() && left.isDrawLabelsEnabled()) {
            paint.setColor(left.getTextColor());
            paint.setTextSize(left.getTextSize());
            paint.setTextAlign(Paint.Align.RIGHT);
            float gap = 2 * getResources().getDisplayMetrics().density;
            canvas.drawText(format(yr[1]), p[0] - gap, p[1] + left.getTextSize(), paint);
            canvas.drawText(format(yr[0]), p[0] - gap, p[3], paint);
        }
        paint.setColor(Color.GRAY);
        if (x.isEnabled() && x.isDrawAxisLineEnabled()) {
            float lineY = x.getPosition() == XAxis.XAxisPosition.BOTTOM ? p[3] : p[1];
            canvas.drawLine(p[0], lineY, p[2], lineY, paint);
        }
        if (left.isEnabled() && left.isDrawAxisLineEnabled()) canvas.drawLine(p[0], p[1], p[0], p[3], paint);
        if (right.isEnabled() && right.isDrawAxisLineEnabled()) canvas.drawLine(p[2], p[1], p[2], p[3], paint);
    }

    @Override
    protected Entry entryAt(float x, float maxDistance) {
        float[] yr = yRange(), xr = xRange(), p = plot(yr);
        Entry nearest = null;
        float best = maxDistance;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float distance = Math.abs(px(e.getX(), p, xr) - x);
                if (distance <= best) {
                    best = distance;
                    nearest = e;
                }
            }
        }
        return nearest;
    }

    @Override
    protected float pixelY(Entry entry) {
        float[] yr = yRange();
        return py(entry.getY(), plot(yr), yr);
    }
}
