/*
 * Binds the activity's title, device list and two icon views from a root view, and routes clicks
 * on the refresh and back icons to onViewClicked. The constructor fills the target's fields and
 * keeps each clickable view so that unbind can detach its listener and clear every reference. It
 * runs once per binding, and unbind may be called only once afterwards.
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

public class BleOpenOutCoverKeyNoActivity_ViewBinding implements Unbinder {
  private BleOpenOutCoverKeyNoActivity target;

  /**
   * view2131296801 holds the iv_icon view and view2131296787 holds the iv_back view, so unbind can
   * remove their listeners.
   */
  private View view2131296801;

  private View view2131296787;

  @UiThread
  public BleOpenOutCoverKeyNoActivity_ViewBinding(BleOpenOutCoverKeyNoActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleOpenOutCoverKeyNoActivity_ViewBinding(final BleOpenOutCoverKeyNoActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.rvBlueDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_blue_device_list, "field 'rvBlueDeviceList'", RecyclerView.class);
    // findRequiredView throws if the ID is missing from the layout, so a layout without either
    // icon fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onViewClicked'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296801 = view;
    // Both clicks funnel into the single onViewClicked, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleOpenOutCoverKeyNoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.rvBlueDeviceList = null;
    target.iv_icon = null;
    target.iv_back = null;

    // Detaching the listeners stops these views from calling back into the released activity.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
