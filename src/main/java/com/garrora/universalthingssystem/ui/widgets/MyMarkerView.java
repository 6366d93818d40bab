/*
 * Fills a chart marker with the touched entry's value and, when a time list is supplied, the
 * matching timestamp. The chart calls refreshContent for each highlighted entry, and the x value
 * is used as an index into times. getOffset then positions the marker centred above the touched
 * point.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 创建自定义MarkerView类
 * <p>
 * 显示在图表上点击处
 */
public class MyMarkerView extends MarkerView {
    private TextView tvContent;
    private TextView tvTime;
    /**
     * Timestamps in seconds, indexed by the entry's x value; setTimes must be called before
     * highlighting for any time to appear.
     */
    private List<Integer> times;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        tvContent = (TextView) findViewById(R.id.tvContent);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    public List<Integer> getTimes() {
        return times;
    }

    public void setTimes(List<Integer> times) {
        this.times = times;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        //根据回调显示,将e.getY()替换以适配自己的业务类型
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show their high, formatted to two decimals; other entries show their
            // y value in the same format.
            tvContent.setText(String.format("%.2f", ce.getHigh()));

            // The x value is truncated to an int index and is used only when it is inside the
            // list. For example, x 3.7 becomes index 3 and needs at least 4 times; otherwise the
            // previous time text stays on screen.
            if (times != null && times.size() > (int) e.getX()) {
                // Stored seconds are multiplied by 1000L, as a long, to get the milliseconds that
                // Date expects.
                tvTime.setText(DateUtil.toMMddHHmmss(new Date(times.get((int) ce.getX()) * 1000L)));
            }
        } else {
            tvContent.setText(String.format("%.2f", e.getY()));

            if (times != null && times.size() > (int) e.getX()) {
                tvTime.setText(DateUtil.toMMddHHmmss(new Date(times.get((int) e.getX()) * 1000L)));
            }
        }

        // The base class then measures and lays out the marker so it fits the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A width of 100 and a height of 40 give an offset of (-50, -40), which centres the marker
        // horizontally and places its bottom edge at the touched point.
        MPPointF mpPointF = new MPPointF(-(getWidth() / 2), -getHeight());
        return mpPointF;
    }

}
