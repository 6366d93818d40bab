// Stand-in for MPAndroidChart's AxisBase: label count and formatter, and whether the axis line,
// grid lines and labels are drawn (grid lines are drawn solid here). Not the real library.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private int labelCount = 6;
    private IAxisValueFormatter valueFormatter;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;

    public void setLabelCount(int count) {
        labelCount = count;
    }

    /** Labels are always spread evenly from the first to the last value here, forced or not. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The label for {@code value}: from the formatter, else the value with at most one decimal. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** Grid lines are drawn solid here. */
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }

    /** Labels are spread evenly here. */
    public void setGranularityEnabled(boolean enabled) {
    }

    /** No limit lines are drawn here, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    /** No limit lines are drawn here. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }
}
