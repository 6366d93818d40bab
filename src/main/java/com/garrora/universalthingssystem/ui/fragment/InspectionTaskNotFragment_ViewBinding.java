/*
 * Created by ButterKnife.bind in the fragment's initView, this fills the fragment's two @BindView
 * fields, the task RecyclerView and the refresh layout, from the inflated view. It holds the
 * fragment until unbind, which nulls both fields and the stored target. A second unbind throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class InspectionTaskNotFragment_ViewBinding implements Unbinder {
  private InspectionTaskNotFragment target;

  @UiThread
  public InspectionTaskNotFragment_ViewBinding(InspectionTaskNotFragment target, View source) {
    this.target = target;

    // If either id is missing, or the view it finds has another type, the lookup throws while the
    // view is being created, before initView sets up the list.
    target.rv_inspection_task_list = Utils.findRequiredViewAsType(source, R.id.rv_inspection_task_list, "field 'rv_inspection_task_list'", RecyclerView.class);
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionTaskNotFragment target = this.target;
    // Unbind is single-use, so a repeated call is reported instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_inspection_task_list = null;
    target.srl_list = null;
  }
}
