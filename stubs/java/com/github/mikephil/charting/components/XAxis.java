// Stand-in for MPAndroidChart's XAxis: its labels are always drawn below the chart here.
// Not the real library.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /** Labels are always drawn below here. */
    public void setPosition(XAxisPosition position) {
    }

    /** The first and last labels are always kept inside the view here. */
    public void setAvoidFirstLastClipping(boolean enabled) {
    }
}
