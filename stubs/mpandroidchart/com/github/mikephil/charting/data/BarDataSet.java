// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a list of bars with their colours (one colour a bar, repeated if fewer).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private List<Integer> colors = Collections.singletonList(Color.rgb(140, 234, 255));
    private int valueTextColor = Color.BLACK;

    /** The label names the set in the legend, which the stand-in does not draw. */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = new ArrayList<>(entries);
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }
}
