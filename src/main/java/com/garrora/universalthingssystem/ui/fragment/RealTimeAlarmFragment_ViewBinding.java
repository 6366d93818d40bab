/*
 * Connects the view fields of RealTimeAlarmFragment to views found by id in the inflated layout,
 * and clears those fields again on unbind. The constructor fills each field through
 * Utils.findRequiredViewAsType, which raises an error naming the field when the view is missing or
 * has another type. unbind may run once for each binding.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class RealTimeAlarmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; setting it to null marks them as cleared.
   */
  private RealTimeAlarmFragment target;

  @UiThread
  public RealTimeAlarmFragment_ViewBinding(RealTimeAlarmFragment target, View source) {
    this.target = target;

    target.rvAlarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'rvAlarm'", RecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivClearSearchText = Utils.findRequiredViewAsType(source, R.id.iv_clear_search_text, "field 'ivClearSearchText'", ImageView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealTimeAlarmFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAlarm = null;
    target.srlList = null;
    target.etSearch = null;
    target.ivClearSearchText = null;
    target.rlSearchBar = null;
    target.tvCancelSearch = null;
    target.llSearchBar = null;
  }
}
