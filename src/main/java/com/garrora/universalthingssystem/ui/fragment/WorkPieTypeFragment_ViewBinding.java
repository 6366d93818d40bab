/*
 * Fills a WorkPieTypeFragment's title text and pie chart from its inflated layout, and unbind
 * empties them exactly once.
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

public class WorkPieTypeFragment_ViewBinding implements Unbinder {
  private WorkPieTypeFragment target;

  @UiThread
  public WorkPieTypeFragment_ViewBinding(WorkPieTypeFragment target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if the id is absent or the widget is of another
    // type.
    target.tv_chart_title = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tv_chart_title'", TextView.class);
    target.pc_percent = Utils.findRequiredViewAsType(source, R.id.pc_percent, "field 'pc_percent'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPieTypeFragment target = this.target;
    // Clearing the target first makes any repeat unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chart_title = null;
    target.pc_percent = null;
  }
}
