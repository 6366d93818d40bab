package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Binds DetailAlarmFragment's list and its pull-to-refresh container. No click handlers are wired
 * here.
 */
public class DetailAlarmFragment_ViewBinding implements Unbinder {
  private DetailAlarmFragment target;

  @UiThread
  public DetailAlarmFragment_ViewBinding(DetailAlarmFragment target, View source) {
    this.target = target;

    target.rvDeviceHistory = Utils.findRequiredViewAsType(source, R.id.rv_device_history, "field 'rvDeviceHistory'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAlarmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDeviceHistory = null;
    target.swipeRefresh = null;
  }
}
