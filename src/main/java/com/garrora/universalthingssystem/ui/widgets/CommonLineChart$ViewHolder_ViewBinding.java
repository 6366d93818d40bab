/*
 * Binds a CommonLineChart.ViewHolder to its layout: the constructor looks up the title text, unit
 * text and LineChart views in the source view and stores them in the holder's fields. unbind
 * clears those fields and the held target.
 */
package com.garrora.universalthingssystem.ui.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.garrora.universalthingssystem.R;

public class CommonLineChart$ViewHolder_ViewBinding implements Unbinder {
  private CommonLineChart.ViewHolder target;

  @UiThread
  public CommonLineChart$ViewHolder_ViewBinding(CommonLineChart.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must hold all three views.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtYValue = Utils.findRequiredViewAsType(source, R.id.txt_yValue, "field 'txtYValue'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonLineChart.ViewHolder target = this.target;
    // A null target means unbind already ran. The target is cleared before the fields, so a second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtYValue = null;
    target.chart = null;
  }
}
