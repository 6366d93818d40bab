/*
 * Builds a titled line-chart view for one data channel. getLineView inflates the item layout,
 * binds a ViewHolder and writes the channel name and unit into the two text views. It then styles
 * the chart and axes, installs a marker, and passes the time list and string values to setData.
 * setData turns the strings into one entry per timestamp. It either refreshes the chart's first
 * existing data set or creates a styled one whose x-axis labels map entry indices back to times.
 * The marker must be installed before setData runs, because setData reads it back from the chart.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.HeartHistoryChannels;
import com.garrora.universalthingssystem.utils.ColorUtil;
import com.garrora.universalthingssystem.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonLineChart {

    /**
     * 查看设备详情，折线图样式
     *
     * @param context
     * @param time
     * @param data
     * @return
     */
    public static View getLineView(Context context, List<Integer> time,HeartHistoryChannels.DataBean.SeriesBean data) {

        // With no parent given, the root element's layout params are not applied; the caller
        // attaches the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chart_line, null, false);

        // Binding fills txtTitle, txtYValue and chart from the inflated layout, and every step
        // below uses them.
        ViewHolder holder = new ViewHolder(view);
        holder.txtTitle.setText(data.channelName);
        holder.txtYValue.setText(data.unit);

        //------shared style------
        holder.chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);

                // un-highlight values after the gesture is finished and no single-tap
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
                    holder.chart.highlightValues(null);
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                Log.i("LongPress", "Chart longpressed.");
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                Log.i("DoubleTap", "Chart double-tapped.");
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Log.i("SingleTap", "Chart single-tapped.");
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
                Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
                Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
            }
        });

        // The selection callbacks only log the chosen entry and the visible and full axis ranges.
        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.i("Entry selected", e.toString());

                Log.i("LOWHIGH", "low: " + holder.chart.getLowestVisibleX() + ", high: " + holder.chart.getHighestVisibleX());
                Log.i("MIN MAX", "xmin: " + holder.chart.getXChartMin() + ", xmax: " + holder.chart.getXChartMax() + ", ymin: " + holder.chart.getYChartMin() + ", ymax: " + holder.chart.getYChartMax());
            }

            @Override
            public void onNothingSelected() {
                Log.i("Nothing selected", "Nothing selected.");
            }
        });

        // no grid background, no description text
        holder.chart.setDrawGridBackground(false);
        // Double-tap zoom is off, while dragging and separate x and y scaling stay on.
        holder.chart.setDoubleTapToZoomEnabled(false);
        holder.chart.getDescription().setEnabled(false);


        // enable touch gestures
        holder.chart.setTouchEnabled(true);

        // enable scaling and dragging
        holder.chart.setDragEnabled(true);
        holder.chart.setScaleEnabled(true);

        holder.chart.setScaleXEnabled(true);
        holder.chart.setScaleYEnabled(true);

        // pinch zoom disabled, so x- and y-axis scale separately
        holder.chart.setPinchZoom(false);
        //------end shared style------

        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        mv.setChartView(holder.chart); // For bounds control
        holder.chart.setMarker(mv); // Set the marker to the chart

        float ll1 = 10f;
        LimitLine ll = new LimitLine(ll1, "Index 10");
        ll.setLineWidth(2f);
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll.setTextSize(8f);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftAxis.setDrawLimitLinesBehindData(true);

        holder.chart.getAxisRight().setEnabled(false);

        // add data
        setData(context, time, data.data,data.channelName,holder.chart);

        // Animates the y values in over 3000 ms once the data is set.
        holder.chart.animateY(3000);

        // get the legend (only possible after setting data)
        Legend l = holder.chart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);

        // Even an empty listener marks the row clickable, so taps on it are consumed by this view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return view;
    }

    /**
     * Parses values into floats, pairs them with time by index and loads them into the chart. The
     * number of entries is time.size(): missing values are padded with 0, and values past the last
     * timestamp are ignored. For three times and values "1.5", "", "abc", "4", the parsed list is
     * 1.5, 0, 0, 4 and the entries are (0,1.5), (1,0), (2,0).
     */
    private static void setData(Context context,List<Integer> time, List<String> values, String showName, LineChart holder) {
        if(values == null){
            values = new ArrayList<>();
        }
        List<Float> list = new ArrayList<>();
        for (String value : values) {
            // Null or empty strings become 0, so each value keeps its index position.
            if(null == value || "".equals(value)){
                list.add(0f);
                continue;
            }
            // Unparseable text is stored as 0 rather than skipped, so later values stay aligned
            // with their timestamps.
            try {
                list.add(Float.parseFloat(value));
            }catch (NumberFormatException e){
                e.printStackTrace();
                list.add(0f);
            }
        }

        ArrayList<Entry> entries = new ArrayList<>();

        for (int x = 0; x < time.size(); x++) {
            // Padding keeps list.get(x) in range when there are fewer values than timestamps.
            if(x>=list.size()){
                list.add(0f);
            }
            Float val = list.get(x);
            if(val ==null)val = 0f;
            entries.add(new Entry(x,  val));
        }

        // The cast relies on the MyMarkerView installed in getLineView. The marker receives the
        // same time list as the axis formatter.
        MyMarkerView mv = (MyMarkerView) holder.getMarker();
        mv.setTimes(time);
        // If the chart already has data, only its first set's values are replaced and the chart is
        // told to recompute. The styling and axis formatter below are applied only when no data
        // exists yet.
        if (holder.getData() != null && holder.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) holder.getData().getDataSetByIndex(0);
            set1.setValues(entries);
            holder.getData().notifyDataChanged();
            holder.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(entries, showName);
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            set1.setCubicIntensity(0);

            set1.setDrawIcons(false);

            // line and point colors
            set1.setColor(ColorUtil.red);
            set1.setCircleColor(ColorUtil.orange);

            // line thickness and point size
            set1.setLineWidth(0.8f);
            set1.setCircleRadius(1.5f);

            // draw points as solid circles
            set1.setDrawCircleHole(false);

            set1.setDrawValues(false);
            set1.setDrawFilled(true);

            // customize legend entry
            set1.setFormLineWidth(1f);
            set1.setFormSize(15f);


            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                set1.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.chart_red));
            } else {
                set1.setFillColor(Color.RED);
            }

            XAxis xAxis = holder.getXAxis();
            // With 3 entries this gives 3 labels; with 12 it gives 5.
            int maxData = 5;
            xAxis.setLabelCount(entries.size() <= maxData ? entries.size() : maxData, true);//设置x轴最多只显示5个坐标值，且设置是否包含两端的值，包含的话y轴两端都会有值而不是前面有后面却没有

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    if(value < 0 || value > time.size()-1){ //2个基线外的值不显示
                        return "";
                    }
                    // Axis values are entry indices, and the cast truncates them, so 2.7 reads
                    // time index 2. Times are seconds: the Integer is unboxed and multiplied by
                    // the long 1000L, so the milliseconds are computed in long arithmetic and the
                    // product cannot overflow an int.
                    return DateUtil.toMMddHHmmss(new Date(time.get((int)value)*1000L));
                }
            });

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            holder.setData(data);
        }
    }

    static class ViewHolder {
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_yValue)
        TextView txtYValue;
        @BindView(R.id.chart)
        LineChart chart;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
