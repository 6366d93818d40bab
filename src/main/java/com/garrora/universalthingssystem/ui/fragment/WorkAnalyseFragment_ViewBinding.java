/*
 * Connects a WorkAnalyseFragment to its inflated layout by looking up the four pie charts, the
 * line chart and the swipe layout by id and storing them in the fragment's fields. unbind clears
 * those same fields and can run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.garrora.universalthingssystem.R;

public class WorkAnalyseFragment_ViewBinding implements Unbinder {
  private WorkAnalyseFragment target;

  @UiThread
  public WorkAnalyseFragment_ViewBinding(WorkAnalyseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, with the field
    // name in the error message.
    target.pc_work_deal_result = Utils.findRequiredViewAsType(source, R.id.pc_work_deal_result, "field 'pc_work_deal_result'", PieChart.class);
    target.pc_work_device = Utils.findRequiredViewAsType(source, R.id.pc_work_device, "field 'pc_work_device'", PieChart.class);
    target.pc_work_type = Utils.findRequiredViewAsType(source, R.id.pc_work_type, "field 'pc_work_type'", PieChart.class);
    target.pc_work_state = Utils.findRequiredViewAsType(source, R.id.pc_work_state, "field 'pc_work_state'", PieChart.class);
    target.lc_work_for_day = Utils.findRequiredViewAsType(source, R.id.lc_work_for_day, "field 'lc_work_for_day'", LineChart.class);
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAnalyseFragment target = this.target;
    // this.target is cleared before the fields so that a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pc_work_deal_result = null;
    target.pc_work_device = null;
    target.pc_work_type = null;
    target.pc_work_state = null;
    target.lc_work_for_day = null;
    target.srl_list = null;
  }
}
