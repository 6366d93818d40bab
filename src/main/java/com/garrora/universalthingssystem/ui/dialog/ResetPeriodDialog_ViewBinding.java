/*
 * Connects ResetPeriodDialog to its layout: it assigns the RecyclerView field and routes clicks on
 * the cancel icon to onViewClicked. unbind releases both so the views no longer reference the
 * dialog. The single-argument constructor searches the dialog window's decor view, so the content
 * view must already be set.
 */
package com.garrora.universalthingssystem.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class ResetPeriodDialog_ViewBinding implements Unbinder {
  private ResetPeriodDialog target;

  private View ivCancelView;

  @UiThread
  public ResetPeriodDialog_ViewBinding(ResetPeriodDialog target) {
    // The decor view is the root of the dialog's window, so the lookups below cover everything
    // added by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPeriodDialog_ViewBinding(final ResetPeriodDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the text names the field in that error.
    target.mRlPreiod = Utils.findRequiredViewAsType(source, R.id.rl_preiod, "field 'mRlPreiod'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    // DebouncingOnClickListener ignores extra clicks that arrive before the current click
    // finishes, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPeriodDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlPreiod = null;

    // The listener is removed before the reference is dropped, so the view can no longer call back
    // into the dialog.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
