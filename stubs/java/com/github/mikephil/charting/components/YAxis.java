// Stand-in for MPAndroidChart's YAxis; not the real library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /** No separate zero line is drawn here. */
    public void setDrawZeroLine(boolean enabled) {
    }
}
