// Stand-in for MPAndroidChart's PieData: one pie data set; not the real library.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
