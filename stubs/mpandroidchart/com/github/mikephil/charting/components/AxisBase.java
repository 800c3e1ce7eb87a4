// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// what both axes have.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private float granularity = 1f;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /** The stand-in draws no grid lines, so this changes nothing. */
    public void setDrawGridLines(boolean draw) {
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean draw) {
        drawLabels = draw;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    /** Whether the axis line is drawn (WeekChartFragment calls it under the scrambled name J). */
    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    /** NaN until set: then the chart fits its data. */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    /** NaN until set: then the chart fits its data. */
    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }
}
