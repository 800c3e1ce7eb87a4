// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a line chart. Nothing in the app gives it data, so it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;

public class LineChart extends Chart {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean hasData() {
        return false;
    }

    @Override
    protected void drawData(Canvas canvas) {
    }

    @Override
    protected Entry entryAt(float x, float maxDistance) {
        return null;
    }

    @Override
    protected float pixelY(Entry entry) {
        return 0f;
    }
}
