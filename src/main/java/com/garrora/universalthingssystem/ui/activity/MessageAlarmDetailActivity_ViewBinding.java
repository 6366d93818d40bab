package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

/**
 * Binds the seven detail rows by id. No listeners are installed, so unbind only has to clear
 * fields.
 */
public class MessageAlarmDetailActivity_ViewBinding implements Unbinder {
  private MessageAlarmDetailActivity target;

  @UiThread
  public MessageAlarmDetailActivity_ViewBinding(MessageAlarmDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAlarmDetailActivity_ViewBinding(MessageAlarmDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a DetailLinearView, and the
    // message names the field.
    target.dlv_alarm_reason = Utils.findRequiredViewAsType(source, R.id.dlv_alarm_reason, "field 'dlv_alarm_reason'", DetailLinearView.class);
    target.dlv_start_time = Utils.findRequiredViewAsType(source, R.id.dlv_start_time, "field 'dlv_start_time'", DetailLinearView.class);
    target.dlv_alarm_value = Utils.findRequiredViewAsType(source, R.id.dlv_alarm_value, "field 'dlv_alarm_value'", DetailLinearView.class);
    target.dlv_device_name = Utils.findRequiredViewAsType(source, R.id.dlv_device_name, "field 'dlv_device_name'", DetailLinearView.class);
    target.dlv_device_num = Utils.findRequiredViewAsType(source, R.id.dlv_device_num, "field 'dlv_device_num'", DetailLinearView.class);
    target.dlv_device_address = Utils.findRequiredViewAsType(source, R.id.dlv_device_address, "field 'dlv_device_address'", DetailLinearView.class);
    target.dlv_device_com = Utils.findRequiredViewAsType(source, R.id.dlv_device_com, "field 'dlv_device_com'", DetailLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAlarmDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlv_alarm_reason = null;
    target.dlv_start_time = null;
    target.dlv_alarm_value = null;
    target.dlv_device_name = null;
    target.dlv_device_num = null;
    target.dlv_device_address = null;
    target.dlv_device_com = null;
  }
}
