/*
 * Binds BleDoorOpenLockActivity's title, list and two icon fields by view ID from a source view,
 * and routes clicks on the refresh and back icons to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that source. unbind clears the fields and listeners
 * and may succeed only once.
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

public class BleDoorOpenLockActivity_ViewBinding implements Unbinder {
  private BleDoorOpenLockActivity target;

  private View view2131296801;

  private View view2131296787;

  @UiThread
  public BleDoorOpenLockActivity_ViewBinding(BleDoorOpenLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleDoorOpenLockActivity_ViewBinding(final BleDoorOpenLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view has a different type, and
    // names the field in the message.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
    target.rvBlueDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_blue_device_list, "field 'rvBlueDeviceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'iv_icon' and method 'onClick'");
    target.iv_icon = Utils.castView(view, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    view2131296801 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BleDoorOpenLockActivity target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.rvBlueDeviceList = null;
    target.iv_icon = null;
    target.iv_back = null;

    // Click listeners are removed and the stored views released so they no longer reference the
    // activity.
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
