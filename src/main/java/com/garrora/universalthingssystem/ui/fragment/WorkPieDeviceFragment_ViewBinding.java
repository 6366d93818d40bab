/*
 * Fills a WorkPieDeviceFragment's title text and pie chart from its inflated layout, and unbind
 * clears them exactly once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.garrora.universalthingssystem.R;

public class WorkPieDeviceFragment_ViewBinding implements Unbinder {
  private WorkPieDeviceFragment target;

  @UiThread
  public WorkPieDeviceFragment_ViewBinding(WorkPieDeviceFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type throws an exception that names the quoted field.
    target.tv_chart_title = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tv_chart_title'", TextView.class);
    target.pc_percent = Utils.findRequiredViewAsType(source, R.id.pc_percent, "field 'pc_percent'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPieDeviceFragment target = this.target;
    // The target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chart_title = null;
    target.pc_percent = null;
  }
}
