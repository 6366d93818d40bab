/*
 * Wires GetBlueDoorNoActivity's fields to views in its layout and routes clicks on the refresh and
 * back icons to onViewClicked. The constructor looks up each view by id and fails if a required
 * one is missing. unbind reverses this exactly once, clearing the fields and removing both
 * listeners.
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

public class GetBlueDoorNoActivity_ViewBinding implements Unbinder {
  private GetBlueDoorNoActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131296801;

  private View view2131296787;

  @UiThread
  public GetBlueDoorNoActivity_ViewBinding(GetBlueDoorNoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBlueDoorNoActivity_ViewBinding(final GetBlueDoorNoActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.rvBlueDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_blue_device_list, "field 'rvBlueDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onViewClicked'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296801 = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding to onViewClicked, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBlueDoorNoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.rvBlueDeviceList = null;
    target.iv_icon = null;
    target.iv_back = null;

    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
