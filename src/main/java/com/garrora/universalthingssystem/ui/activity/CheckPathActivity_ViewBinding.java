/*
 * Binds CheckPathActivity's map, title, back icon and two time labels from its layout, and routes
 * back-icon clicks to onClick. unbind clears them all again and may run only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;

public class CheckPathActivity_ViewBinding implements Unbinder {
  private CheckPathActivity target;

  private View viewIvBack;

  @UiThread
  public CheckPathActivity_ViewBinding(CheckPathActivity target) {
    // Searches for the views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPathActivity_ViewBinding(final CheckPathActivity target, View source) {
    this.target = target;

    View view;
    target.mp_show_path = Utils.findRequiredViewAsType(source, R.id.mp_show_path, "field 'mp_show_path'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only the back icon gets a click listener, so only it is also kept in viewIvBack for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPathActivity target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mp_show_path = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // Detaching the listener drops its reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
