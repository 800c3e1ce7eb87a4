// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves:
// a y axis (left or right).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
