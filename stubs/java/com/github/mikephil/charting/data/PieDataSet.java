// Stand-in for MPAndroidChart's PieDataSet: the slices of a pie, coloured in turn by the set's
// colours; not the real library.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Slices are drawn touching here. */
    public void setSliceSpace(float space) {
    }
}
