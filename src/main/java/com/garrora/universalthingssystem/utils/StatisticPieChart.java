/*
 * Turns a list of percent texts into pie slices. PieDataItem holds each slice's percent text,
 * label and colour. setData turns every item into one entry and one colour at the same index, then
 * hands a fresh PieData to the chart the constructor stored. The constructor therefore has to run
 * before any setData call.
 */
package com.garrora.universalthingssystem.utils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

/**
 * Wraps an existing PieChart and configures it once from the constructor. setData can then be
 * called repeatedly; each call replaces all slices.
 */
public class StatisticPieChart {

    private PieChart pieChart;

    public StatisticPieChart(PieChart pieChart) {
        this.pieChart = pieChart;
        // 设置无描述
        pieChart.getDescription().setEnabled(false);
        pieChart.setNoDataText("暂无数据");
    }

    /**
     * 每项一个扇区，扇区大小取百分比，扇区标签为“名称 百分比”，颜色为该项的颜色
     */
    public void setData(ArrayList<PieDataItem> items) {
        // Entries and colours are filled in the same loop, so the colour at index i belongs to the
        // slice at index i. An empty list gives a data set with no slices.
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (PieDataItem item : items) {
            entries.add(new PieEntry(item.getValue(), item.label + " " + item.percent));
            colors.add(item.color);
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        // 百分比已在标签中显示
        dataSet.setDrawValues(false);
        pieChart.setData(new PieData(dataSet));
        pieChart.invalidate();
    }

    /**
     * 一个扇区：百分比文本（如 "75.0%"）、名称和颜色
     */
    public static class PieDataItem {
        private String percent;
        private String label;
        private int color;

        public PieDataItem(String percent, String label, int color) {
            this.percent = percent;
            this.label = label;
            this.color = color;
        }

        /**
         * 百分比文本对应的数值，如 "75.0%" → 75.0
         */
        private float getValue() {
            // A decimal comma is turned into a point first. So "75,0%", as decimalToPercent can
            // produce under a locale that writes decimals with a comma, also gives 75.0. Text that
            // is still not a number throws NumberFormatException, which aborts setData before the
            // chart is touched.
            return Float.parseFloat(percent.replace("%", "").replace(',', '.'));
        }
    }
}
