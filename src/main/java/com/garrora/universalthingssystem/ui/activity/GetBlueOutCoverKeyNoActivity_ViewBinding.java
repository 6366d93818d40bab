/*
 * Looks up the activity's title, device list, refresh icon and back icon from a source view and
 * stores them in the activity's fields. Clicks on both icons go to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and may be called only once.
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

public class GetBlueOutCoverKeyNoActivity_ViewBinding implements Unbinder {
  private GetBlueOutCoverKeyNoActivity target;

  private View ivIconView;

  private View ivBackView;

  @UiThread
  public GetBlueOutCoverKeyNoActivity_ViewBinding(GetBlueOutCoverKeyNoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBlueOutCoverKeyNoActivity_ViewBinding(final GetBlueOutCoverKeyNoActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.rvBlueDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_blue_device_list, "field 'rvBlueDeviceList'", RecyclerView.class);
    // One lookup serves both the iv_icon field and its click listener; the view is also kept in
    // ivIconView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onViewClicked'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    ivIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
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
    GetBlueOutCoverKeyNoActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.rvBlueDeviceList = null;
    target.iv_icon = null;
    target.iv_back = null;

    // Detaching the listeners drops their references to the activity.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
