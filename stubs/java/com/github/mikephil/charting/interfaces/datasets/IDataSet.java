// Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set; not the real
// library.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /** The colour of value {@code index}; the colours repeat when there are fewer of them. */
    int getColor(int index);

    int getColor();

    void calcMinMax();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    int getValueTextColor();

    void setValueTextSize(float size);

    float getValueTextSize();

    int getHighLightColor();
}
