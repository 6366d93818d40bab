/*
 * Finds the detail fragment's views inside a supplied root view, stores them on the fragment, and
 * routes clicks on twelve of them to the fragment's single onViewClicked method through debouncing
 * listeners. The constructor does all lookups and listener setup in one pass. The clickable views
 * are also kept in private fields here, so that unbind can detach their listeners without going
 * through the fragment. unbind undoes the constructor: it clears the kept target, nulls each
 * fragment field the constructor set, removes each listener and drops the kept views. Construction
 * is annotated for the UI thread, and unbind may succeed only once per instance.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Implements butterknife's Unbinder, so the owner holds this object after binding and calls unbind
 * when the views must be released, typically when the fragment's view goes away.
 */
public class DetailLightFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is non-null from construction until the first unbind, and a null
   * here is what marks the binding as already cleared.
   */
  private DetailLightFragment target;

  /**
   * Each View field below holds one clickable view found in the constructor; they exist only so
   * unbind can clear that view's click listener, since six of them are never stored on the
   * fragment at all.
   */
  private View imgLightView;

  private View imgLabelView;

  private View imgVistaView;

  private View itemDetailPhoneView;

  private View btnDeviceWithdrawalView;

  private View btnDeviceStopView;

  private View btnMonitorView;

  private View btnDeviceDismantlingView;

  private View btnDeviceResetView;

  private View btnAnalogAlarmView;

  private View itemLightControlView;

  private View itemResetPositionView;

  /**
   * source must be the root that contains every id looked up below; it is usually the fragment's
   * inflated layout.
   */
  @UiThread
  public DetailLightFragment_ViewBinding(final DetailLightFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same reference can be cast, kept for unbinding
    // and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong class, using the
    // quoted description in the message, so a layout missing any of these views fails at bind time
    // rather than later with a null.
    target.itemLightDeviceState = Utils.findRequiredViewAsType(source, R.id.item_light_device_state, "field 'itemLightDeviceState'", TextView.class);
    target.itemLightAssetNo = Utils.findRequiredViewAsType(source, R.id.item_light_asset_no, "field 'itemLightAssetNo'", TextView.class);
    target.itemLightDeviceNum = Utils.findRequiredViewAsType(source, R.id.item_light_device_num, "field 'itemLightDeviceNum'", TextView.class);
    target.itemLightStreetNum = Utils.findRequiredViewAsType(source, R.id.item_light_street_num, "field 'itemLightStreetNum'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.itemLightInstallPerson = Utils.findRequiredViewAsType(source, R.id.item_light_install_person, "field 'itemLightInstallPerson'", TextView.class);
    target.itemLightAlarmState = Utils.findRequiredViewAsType(source, R.id.item_light_alarm_state, "field 'itemLightAlarmState'", TextView.class);
    // Clickable views are looked up untyped first, because the same View reference is needed both
    // for the cast field and for the listener; the description names the field and the method so
    // an error points at both.
    view = Utils.findRequiredView(source, R.id.img_light, "field 'imgLight' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description if the
    // layout declares another type.
    target.imgLight = Utils.castView(view, R.id.img_light, "field 'imgLight'", ImageView.class);
    imgLightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once; every listener in this
    // constructor passes the clicked view on, so onViewClicked must tell views apart, for example
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_label, "field 'imgLabel' and method 'onViewClicked'");
    target.imgLabel = Utils.castView(view, R.id.img_label, "field 'imgLabel'", ImageView.class);
    imgLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_vista, "field 'imgVista' and method 'onViewClicked'");
    target.imgVista = Utils.castView(view, R.id.img_vista, "field 'imgVista'", ImageView.class);
    imgVistaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemLightSerialNum = Utils.findRequiredViewAsType(source, R.id.item_light_serial_num, "field 'itemLightSerialNum'", TextView.class);
    target.itemLightLat = Utils.findRequiredViewAsType(source, R.id.item_light_lat, "field 'itemLightLat'", TextView.class);
    target.itemLightLng = Utils.findRequiredViewAsType(source, R.id.item_light_lng, "field 'itemLightLng'", TextView.class);
    target.tvSwitchState = Utils.findRequiredViewAsType(source, R.id.tv_switch_state, "field 'tvSwitchState'", TextView.class);
    // CardView containers are bound as plain fields without listeners; the fragment can change
    // them, for example to show or hide a section, but taps on the card itself are not routed
    // here.
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    // This TextView is both stored on the fragment and made clickable, so it is handled like the
    // image views above rather than like the plain text fields.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onViewClicked'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    itemDetailPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLightGrade = Utils.findRequiredViewAsType(source, R.id.tv_light_grade, "field 'tvLightGrade'", TextView.class);
    target.tvManageUnit = Utils.findRequiredViewAsType(source, R.id.tv_manage_unit, "field 'tvManageUnit'", TextView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tvCurrent'", TextView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onViewClicked'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    btnDeviceWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onViewClicked'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    btnDeviceStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    // From here on the views are only needed for clicks: no fragment field is set, and the kept
    // View field is the sole reference, which unbind uses to remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onViewClicked'");
    btnMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onViewClicked'");
    btnDeviceDismantlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onViewClicked'");
    btnDeviceResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onViewClicked'");
    btnAnalogAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Ids that are not buttons can still be click targets; here a layout item forwards to the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.item_light_control, "method 'onViewClicked'");
    itemLightControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_reset_position, "method 'onViewClicked'");
    itemResetPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass overriding unbind must call this version, otherwise the fragment
   * fields and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled first while the fragment fields are still
    // reachable through the local.
    DetailLightFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing;
    // callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the other work means this binding no longer points at the
    // fragment even while the remaining fields are being cleared.
    this.target = null;

    // Each fragment field set in the constructor is nulled here, so the fragment does not keep
    // views from a layout that has been torn down.
    target.itemLightDeviceState = null;
    target.itemLightAssetNo = null;
    target.itemLightDeviceNum = null;
    target.itemLightStreetNum = null;
    target.tvDeviceState = null;
    target.itemLightInstallPerson = null;
    target.itemLightAlarmState = null;
    target.imgLight = null;
    target.imgLabel = null;
    target.imgVista = null;
    target.itemLightSerialNum = null;
    target.itemLightLat = null;
    target.itemLightLng = null;
    target.tvSwitchState = null;
    target.mItemMonitor = null;
    target.itemDetailLocation = null;
    target.itemDetailPhone = null;
    target.tvLightGrade = null;
    target.tvManageUnit = null;
    target.mCdAnalogAlarm = null;
    target.tvBattery = null;
    target.tvVoltage = null;
    target.tvCurrent = null;
    target.tvPower = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvLastTime = null;
    target.tvCamera = null;
    target.itemEnvironmentState = null;
    target.tvDeviceName = null;
    target.tvHeartTime = null;
    target.tvInstallAddress = null;
    target.itemDetailArea = null;

    // Removing each listener breaks the view-to-fragment link held by the anonymous listener,
    // which captures target; nulling the kept field then drops this binding's last reference to
    // that view.
    imgLightView.setOnClickListener(null);
    imgLightView = null;
    imgLabelView.setOnClickListener(null);
    imgLabelView = null;
    imgVistaView.setOnClickListener(null);
    imgVistaView = null;
    itemDetailPhoneView.setOnClickListener(null);
    itemDetailPhoneView = null;
    btnDeviceWithdrawalView.setOnClickListener(null);
    btnDeviceWithdrawalView = null;
    btnDeviceStopView.setOnClickListener(null);
    btnDeviceStopView = null;
    btnMonitorView.setOnClickListener(null);
    btnMonitorView = null;
    btnDeviceDismantlingView.setOnClickListener(null);
    btnDeviceDismantlingView = null;
    btnDeviceResetView.setOnClickListener(null);
    btnDeviceResetView = null;
    btnAnalogAlarmView.setOnClickListener(null);
    btnAnalogAlarmView = null;
    itemLightControlView.setOnClickListener(null);
    itemLightControlView = null;
    // This is the last of the twelve clickable views; adding a clickable view in the constructor
    // needs a matching field and a matching pair of lines here, or its listener will keep holding
    // the fragment.
    itemResetPositionView.setOnClickListener(null);
    itemResetPositionView = null;
  }
}
