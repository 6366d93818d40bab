/*
 * Finds the seven views of a HistoryAlarmFragment layout: the search box, alarm list, refresh
 * layout, clear icon, both search bars and the cancel label. Each one is stored in the matching
 * field. unbind() sets them all to null again. The fragment keeps the Unbinder that
 * ButterKnife.bind returns and calls it from onDestroyView().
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

public class HistoryAlarmFragment_ViewBinding implements Unbinder {
  private HistoryAlarmFragment target;

  /**
   * Every view is required. A missing id or a wrong class makes the lookup throw, and the quoted
   * text names the field.
   */
  @UiThread
  public HistoryAlarmFragment_ViewBinding(HistoryAlarmFragment target, View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvAlarm = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'rvAlarm'", RecyclerView.class);
    target.srlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srlList'", SwipeRefreshLayout.class);
    target.ivClearSearchText = Utils.findRequiredViewAsType(source, R.id.iv_clear_search_text, "field 'ivClearSearchText'", ImageView.class);
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    target.tvCancelSearch = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so calling unbind() twice throws "Bindings already cleared."
    // instead of clearing again.
    HistoryAlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvAlarm = null;
    target.srlList = null;
    target.ivClearSearchText = null;
    target.rlSearchBar = null;
    target.tvCancelSearch = null;
    target.llSearchBar = null;
  }
}
