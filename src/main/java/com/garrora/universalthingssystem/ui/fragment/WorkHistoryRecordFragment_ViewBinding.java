/*
 * Binds the fragment's view fields from a root view and sends clicks on the two arrow buttons and
 * the search/cancel label to the fragment's onClick. The constructor must run before any of those
 * fields are used. unbind reverses it by nulling every field and detaching the three click
 * listeners. It works only once, since a second call finds target already cleared and throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class WorkHistoryRecordFragment_ViewBinding implements Unbinder {
  private WorkHistoryRecordFragment target;

  /**
   * These three fields keep the clickable views so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view2131296598;

  private View view2131296599;

  private View view2131297285;

  @UiThread
  public WorkHistoryRecordFragment_ViewBinding(final WorkHistoryRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or has the wrong type, so the
    // layout must contain every bound view.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.vp_chart_list = Utils.findRequiredViewAsType(source, R.id.vp_chart_list, "field 'vp_chart_list'", ViewPager.class);
    // Looked up as a plain View first because the same view is both stored in the field and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.ib_show_left, "field 'ib_show_left' and method 'onClick'");
    target.ib_show_left = Utils.castView(view, R.id.ib_show_left, "field 'ib_show_left'", ImageButton.class);
    view2131296598 = view;
    // ButterKnife's debouncing listener drops a click that arrives in the same frame as one just
    // handled, so a double tap moves the pager only one step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_show_right, "field 'ib_show_right' and method 'onClick'");
    target.ib_show_right = Utils.castView(view, R.id.ib_show_right, "field 'ib_show_right'", ImageButton.class);
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tv_cancel_search' and method 'onClick'");
    target.tv_cancel_search = Utils.castView(view, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkHistoryRecordFragment target = this.target;
    // Guards against a second unbind, after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.vp_chart_list = null;
    target.ib_show_left = null;
    target.ib_show_right = null;
    target.et_search = null;
    target.tv_cancel_search = null;
    target.srl_list = null;

    // Detaching the listeners drops their references to the fragment held by the anonymous
    // classes.
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
  }
}
