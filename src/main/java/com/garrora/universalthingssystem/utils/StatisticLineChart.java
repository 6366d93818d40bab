/*
 * Sets up an MPAndroidChart line chart for a daily series and fills it with data. The constructor
 * applies fixed styling once through init: no dragging, scaling or grid, a legend at the top
 * right, x labels at the bottom and only the left y axis. setData then attaches the marker view
 * and an x-axis formatter that map each point's index to a string in the label list. The first
 * call creates the single styled dataset; later calls replace that dataset's values.
 */
package com.garrora.universalthingssystem.utils;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.WorkForDayMarkerView;

import java.util.ArrayList;

public class StatisticLineChart {

    private  LineChart lineChart;
    private Context context;

    /**
     * Created in init but attached to the chart only in setData, together with the label list it
     * shows.
     */
    private WorkForDayMarkerView mv;

    public StatisticLineChart(LineChart lineChart, Context context){
        this.lineChart = lineChart;
        this.context = context;
        init();
    }


    public void init(){
        // 设置无描述
        lineChart.getDescription().setEnabled(false);
        // 设置图标可触摸
        lineChart.setTouchEnabled(true);
        // 拖动减速摩擦系数，越接近1减速越慢
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        // 关闭拖动减速效果
        lineChart.setDragDecelerationEnabled(false);
        // 将数值裁剪在内容区域内
        lineChart.setClipValuesToContent(true);
        // 关闭图表拖动
        lineChart.setDragEnabled(false);
        // 关闭缩放
        lineChart.setScaleEnabled(false);
        // 关闭图表表面显示网格
        lineChart.setDrawGridBackground(false);
        // 触摸时高亮显示
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);

        mv = new WorkForDayMarkerView(context, R.layout.marker_line_chat_work_for_day);



        // Runs during construction, before any data has been set.
        lineChart.animateX(2000);

        Legend l = lineChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(8f);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setDrawInside(false);
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        l.setTextSize(8f);
        l.setTextColor(Color.parseColor("#282828"));
        l.setFormToTextSpace(4f);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(Color.parseColor("#282828"));
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With granularity on, labels land only on whole index values, which the formatter in
        // setData maps to strings in the label list.
        xAxis.setGranularityEnabled(true);
        xAxis.setAvoidFirstLastClipping(true);

        lineChart.getAxisLeft().setEnabled(true);

        lineChart.getAxisRight().setEnabled(false);
    }

    public void setData(final ArrayList<String> xYals, ArrayList<Entry> entries){
            // The label list needs one string per entry, indexed by the entry's x value, because
            // the formatter looks labels up by that value.
            mv.setTimes(xYals);
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv);

        XAxis  xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // Values outside 0..size-1 get an empty label. Inside that range the float is
                // truncated, so both 3.0 and 3.6 read label 3.
                if (value < 0 || value > xYals.size() -1) {
                    return "";
                }

                axis.setLabelCount(12);

                // Characters 5 to 9 of the label are shown, so a label in the form yyyy-MM-dd…
                // displays as MM-dd; a label shorter than 10 characters throws
                // StringIndexOutOfBoundsException.
                return  "" + xYals.get((int)value).substring(5,10);
            }
        });


        LineData data;
        // After the first call the chart already holds a dataset, so only its values are replaced
        // and the chart recomputes and redraws. The styling in the else branch is applied only
        // when the dataset is first created.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            ((LineDataSet) lineChart.getData().getDataSetByIndex(0)).setValues(entries);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(entries, "日工单");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setValueTextColor(Color.parseColor("#282828"));
            set1.setValueTextSize(8f);
            set1.setColor(Color.parseColor("#ff8838"));
            set1.setCircleColor(Color.parseColor("#ff8838"));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(true);

            // create a data object with the data sets
            data = new LineData(set1);
            // Point values are hidden, so the value text color and size set next take effect only
            // if values are drawn again.
            data.setDrawValues(false);
            data.setValueTextColor(Color.parseColor("#282828"));
            data.setValueTextSize(10f);

            // set data
            lineChart.setData(data);
        }
    }
}
