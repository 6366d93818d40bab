/*
 * Binds InspectionTaskDetailActivity's list, back button, title and refresh layout by ID from the
 * activity's layout, and sends back-button clicks to MenuClick. Each lookup fails with a message
 * naming the field if the ID is missing. unbind nulls those fields and removes the back button's
 * listener, and it may run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class InspectionTaskDetailActivity_ViewBinding implements Unbinder {
  private InspectionTaskDetailActivity target;

  /**
   * Kept only so unbind can clear the back button's listener.
   */
  private View view2131296787;

  @UiThread
  public InspectionTaskDetailActivity_ViewBinding(InspectionTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionTaskDetailActivity_ViewBinding(final InspectionTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_inspection_task_detail = Utils.findRequiredViewAsType(source, R.id.rv_inspection_task_detail, "field 'rv_inspection_task_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'MenuClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionTaskDetailActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_inspection_task_detail = null;
    target.iv_back = null;
    target.tv_title = null;
    target.srl_list = null;

    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
