// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar), which no registry serves:
// one thumb of a range bar: its value and the text shown above it.
// (FilterRangeItem uses it as zc.e_2: L = setIndicatorText, s = getProgress, u = getContext.)
package com.jaygoo.widget;

import android.content.Context;

public class SeekBar {
    private final RangeSeekBar owner;
    float progress;
    String indicatorText;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
    }

    public float getProgress() {
        return progress;
    }

    /** The text above the thumb; null shows the value. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        owner.invalidate();
    }

    public Context getContext() {
        return owner.getContext();
    }
}
