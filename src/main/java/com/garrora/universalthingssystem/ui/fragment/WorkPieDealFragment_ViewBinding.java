/*
 * Assigns the title text and pie chart of a WorkPieDealFragment from its inflated layout, and
 * unbind clears both once.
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

public class WorkPieDealFragment_ViewBinding implements Unbinder {
  private WorkPieDealFragment target;

  @UiThread
  public WorkPieDealFragment_ViewBinding(WorkPieDealFragment target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if the id is missing or the widget has another
    // type.
    target.tv_chart_title = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tv_chart_title'", TextView.class);
    target.pc_percent = Utils.findRequiredViewAsType(source, R.id.pc_percent, "field 'pc_percent'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPieDealFragment target = this.target;
    // The target is cleared first, so a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_chart_title = null;
    target.pc_percent = null;
  }
}
