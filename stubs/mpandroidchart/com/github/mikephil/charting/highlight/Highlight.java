// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// the value a touch picked, with where it is drawn.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final float y;
    private final float yPx;

    public Highlight(float x, float y, float yPx) {
        this.x = x;
        this.y = y;
        this.yPx = yPx;
    }

    /** The y pixel of the value on the chart: a bar's top (WeekChartFragment calls it k()). */
    public float getYPx() {
        return yPx;
    }

    @Override
    public String toString() {
        return "Highlight{x=" + x + ", y=" + y + ", yPx=" + yPx + "}";
    }
}
