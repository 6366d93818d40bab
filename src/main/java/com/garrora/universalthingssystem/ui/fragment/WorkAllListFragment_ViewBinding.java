/*
 * Connects a WorkAllListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and wires the cancel-search text view to the
 * fragment's MenuClick handler. unbind reverses this by clearing the fields and the click
 * listener, and it may run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class WorkAllListFragment_ViewBinding implements Unbinder {
  private WorkAllListFragment target;

  /**
   * Holds the cancel-search view separately so unbind can still detach its click listener after
   * the fragment's field has been cleared.
   */
  private View view2131624370;

  @UiThread
  public WorkAllListFragment_ViewBinding(final WorkAllListFragment target, View source) {
    this.target = target;

    View view;
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_today_new_num = Utils.findRequiredViewAsType(source, R.id.tv_today_new_num, "field 'tv_today_new_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // Fetched as a plain View first because the same view both fills a field and receives the
    // click listener; the description string is what a failed lookup reports.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'MenuClick'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    view2131624370 = view;
    // Clicks reach MenuClick through Butter Knife's debouncing listener, which suppresses rapid
    // repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.MenuClick(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.srl_fresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srl_fresh'", SwipeRefreshLayout.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkAllListFragment target = this.target;
    // Clearing this.target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_num = null;
    target.tv_today_new_num = null;
    target.rv_list = null;
    target.tv_cancel_search = null;
    target.et_search = null;
    target.srl_fresh = null;
    target.tv_order_state = null;

    view2131624370.setOnClickListener(null);
    view2131624370 = null;
  }
}
