/*
 * Links the fragment's annotated fields to views in the inflated layout and sends taps on the
 * search/cancel button to MenuClick. The constructor finds each view by id and throws if one is
 * missing or of the wrong type. unbind clears those fields and removes the click listener; a
 * second unbind throws.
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

public class WorkNeedConfirmFragment_ViewBinding implements Unbinder {
  private WorkNeedConfirmFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View cancelSearchView;

  @UiThread
  public WorkNeedConfirmFragment_ViewBinding(final WorkNeedConfirmFragment target, View source) {
    this.target = target;

    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.tv_today_new_num = Utils.findRequiredViewAsType(source, R.id.tv_today_new_num, "field 'tv_today_new_num'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler; the description names both in the
    // error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'MenuClick'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    cancelSearchView = view;
    // The debouncing listener drops a click that arrives before the one before it has been
    // handled.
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
    WorkNeedConfirmFragment target = this.target;
    // target is cleared by the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_num = null;
    target.tv_today_new_num = null;
    target.rv_list = null;
    target.tv_cancel_search = null;
    target.et_search = null;
    target.srl_fresh = null;
    target.tv_order_state = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbind.
    cancelSearchView.setOnClickListener(null);
    cancelSearchView = null;
  }
}
