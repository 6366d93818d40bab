/*
 * Connects a WorkNeedDealFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it to the field's type and stores it in the fragment, and routes clicks on the
 * search/cancel button to MenuClick. unbind reverses this by clearing every bound field and
 * removing the click listener, and it may run only once.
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

public class WorkNeedDealFragment_ViewBinding implements Unbinder {
  private WorkNeedDealFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field has been
   * cleared.
   */
  private View tvCancelSearchView;

  @UiThread
  public WorkNeedDealFragment_ViewBinding(final WorkNeedDealFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, so a layout without any of these views cannot be bound.
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_today_new_num = Utils.findRequiredViewAsType(source, R.id.tv_today_new_num, "field 'tv_today_new_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'MenuClick'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    tvCancelSearchView = view;
    // The debouncing listener drops clicks that arrive too close together, so one quick double tap
    // does not start MenuClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.srl_fresh = Utils.findRequiredViewAsType(source, R.id.srl_fresh, "field 'srl_fresh'", SwipeRefreshLayout.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkNeedDealFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_num = null;
    target.tv_today_new_num = null;
    target.rv_list = null;
    target.tv_cancel_search = null;
    target.et_search = null;
    target.srl_fresh = null;
    target.tv_order_state = null;

    // The listener is removed through the kept view, since the fragment's reference was cleared
    // just above.
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
  }
}
