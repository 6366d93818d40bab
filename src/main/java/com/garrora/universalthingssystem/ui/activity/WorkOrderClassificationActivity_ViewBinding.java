/*
 * Connects WorkOrderClassificationActivity's annotated fields to views in its layout and routes
 * back-icon clicks to onViewClicked. It keeps a reference to that icon so unbind can remove the
 * listener. unbind clears the fields and may run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class WorkOrderClassificationActivity_ViewBinding implements Unbinder {
  private WorkOrderClassificationActivity target;

  /**
   * Holds the back icon so unbind can detach its click listener after the target's field has been
   * cleared.
   */
  private View view2131296787;

  @UiThread
  public WorkOrderClassificationActivity_ViewBinding(WorkOrderClassificationActivity target) {
    // The window's decor view is the root, so the lookups search the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderClassificationActivity_ViewBinding(final WorkOrderClassificationActivity target,
      View source) {
    this.target = target;

    View view;
    // This throws if the id is absent from the layout, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296787 = view;
    // The debouncing listener drops further clicks until the current one has been handled and
    // clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'rvClassification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderClassificationActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvClassification = null;

    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
