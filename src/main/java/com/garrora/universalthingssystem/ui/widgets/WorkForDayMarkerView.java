/*
 * A chart marker that fills the time line before the value. refreshContent casts the entry's x to
 * an index into times and shows that label's first ten characters, then lets MyMarkerView set the
 * value text.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.garrora.universalthingssystem.R;

import java.util.ArrayList;

/**
 * 日工单折线图的MarkerView：数值由 MyMarkerView 显示，时间行显示该点的日期（标签的前10个字符，yyyy-MM-dd）。
 * 布局与 MyMarkerView 一样需要 tvContent 和 tv_time。
 */
public class WorkForDayMarkerView extends MyMarkerView {

    private TextView tvTime;
    private ArrayList<String> times;

    public WorkForDayMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * 横轴标签，下标与点的 x 值对应，每个标签至少10个字符
     */
    public void setTimes(ArrayList<String> times) {
        this.times = times;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // If times is unset or x is past its end, tvTime keeps its previous text. The cast
        // truncates, so x 2.7 reads label 2.
        if (times != null && times.size() > (int) e.getX()) {
            tvTime.setText(times.get((int) e.getX()).substring(0, 10));
        }
        // MyMarkerView 设置数值文本并重新测量
        super.refreshContent(e, highlight);
    }
}
