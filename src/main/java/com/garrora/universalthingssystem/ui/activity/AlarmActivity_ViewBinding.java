/*
 * The constructor looks up each view in the given source and writes it into an AlarmActivity
 * field, and keeps the two clickable views so unbind can detach their listeners. The one-argument
 * constructor uses the activity's window decor view as the source. unbind clears every field that
 * was set, and a second call throws IllegalStateException because target is already null.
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

import com.flyco.tablayout.SegmentTabLayout;
import com.garrora.universalthingssystem.R;

/**
 * Binds AlarmActivity's back icon, tab bar and force-stop text, and routes clicks on the back icon
 * and the force-stop text to onViewClicked.
 */
public class AlarmActivity_ViewBinding implements Unbinder {
  private AlarmActivity target;

  private View viewImgBack;

  private View viewTvForceStopAlarm;

  @UiThread
  public AlarmActivity_ViewBinding(AlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmActivity_ViewBinding(final AlarmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming this description if the id is missing from the
    // layout, so a missing view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.segTab = Utils.findRequiredViewAsType(source, R.id.seg_tab, "field 'segTab'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_force_stop_alarm, "field 'tv_force_stop_alarm' and method 'onViewClicked'");
    target.tv_force_stop_alarm = Utils.castView(view, R.id.tv_force_stop_alarm, "field 'tv_force_stop_alarm'", TextView.class);
    viewTvForceStopAlarm = view;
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
    AlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.segTab = null;
    target.tv_force_stop_alarm = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTvForceStopAlarm.setOnClickListener(null);
    viewTvForceStopAlarm = null;
  }
}
