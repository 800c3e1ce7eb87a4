// Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar), which no registry serves:
// told when a range bar's values change, and when a thumb is grabbed and let go.
// (FilterRangeItem implements it as zc.a_2: b = onRangeChanged, a and c = start and stop.)
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
