/*
 * Binds the views of a device detail layout to the fields of a DetailBlueDoorFragment and routes
 * their clicks to the fragment's onClick, using ButterKnife. The constructor runs once against the
 * inflated root view. It fills the fragment's fields and attaches debouncing click listeners,
 * keeping its own references to each clickable view. unbind later reverses this by nulling those
 * fields and detaching the listeners, and it may run only once per binding.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Each instance serves a single fragment and a single view hierarchy; a new one is needed for
 * every inflation.
 */
public class DetailBlueDoorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so a null value marks this binding as already
   * cleared.
   */
  private DetailBlueDoorFragment target;

  /**
   * These references exist only so unbind can remove the click listeners; views bound without a
   * listener are not kept here.
   */
  private View itemDetailPhoneView;
  private View btnDeviceWithdrawalView;
  private View btnDeviceStopView;
  private View btnCheckPathView;
  private View btnMonitorView;
  private View btnDeviceDismantlingView;
  private View btnDeviceResetView;
  private View btnAnalogAlarmView;
  private View btnRemoteOpenlockView;

  /**
   * Every lookup here throws if the id is absent from source or the view has the wrong class, so
   * the layout must contain all of these ids for binding to succeed.
   */
  @UiThread
  public DetailBlueDoorFragment_ViewBinding(final DetailBlueDoorFragment target, View source) {
    this.target = target;

    // The quoted text is used only to describe the field in the error message when the lookup
    // fails.
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", TextView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", TextView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", TextView.class);
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.llCheckPath = Utils.findRequiredViewAsType(source, R.id.cd_check_path, "field 'llCheckPath'", CardView.class);
    target.itemDetailAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_detail_alarm_no, "field 'itemDetailAlarmNo'", TextView.class);
    target.itemDetailAlarmNo2 = Utils.findRequiredViewAsType(source, R.id.item_detail_alarm_no2, "field 'itemDetailAlarmNo2'", TextView.class);
    target.itemDetailBlueNo = Utils.findRequiredViewAsType(source, R.id.item_detail_blue_no, "field 'itemDetailBlueNo'", TextView.class);
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    // Lookup and cast are split into two steps because the same untyped view is needed afterwards
    // both to store for unbind and to receive a listener.
    View view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'item_detail_phone' and method 'onClick'");
    target.item_detail_phone = Utils.castView(view, R.id.item_detail_phone, "field 'item_detail_phone'", TextView.class);
    itemDetailPhoneView = view;
    // All nine listeners call the same target.onClick with the clicked view, so onClick has to
    // tell the sources apart by view id. ButterKnife's debouncing listener drops a click that
    // arrives before the previous one has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain lookups can sit between click bindings because the order only matters for each view's
    // own find, cast and listen steps.
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onClick'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    btnDeviceWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onClick'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    btnDeviceStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Card views are bound only as fields, with no click handling, presumably so the fragment can
    // show or hide whole sections.
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    // From here on the buttons get only a listener and no field on the fragment, so the fragment
    // cannot reach them directly; this binding holds the only typed reference to them.
    view = Utils.findRequiredView(source, R.id.btn_check_path, "method 'onClick'");
    btnCheckPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onClick'");
    btnMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onClick'");
    btnDeviceDismantlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onClick'");
    btnDeviceResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onClick'");
    btnAnalogAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remote_openlock, "method 'onClick'");
    btnRemoteOpenlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called on the UI thread; subclasses overriding it are required to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailBlueDoorFragment target = this.target;
    // A second call fails fast instead of silently doing nothing, which exposes double-unbind bugs
    // in the fragment lifecycle.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding no longer holds the fragment even while the
    // rest runs.
    this.target = null;

    // After this the fragment may outlive its views without retaining them, but any later access
    // to these fields gives a NullPointerException until a new binding is made.
    target.itemDetailAsset = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailState = null;
    target.tvDeviceState = null;
    target.itemDetailRemark = null;
    target.tvCamera = null;
    target.itemEnvironmentState = null;
    target.itemDeviceName = null;
    target.llCheckPath = null;
    target.itemDetailAlarmNo = null;
    target.itemDetailAlarmNo2 = null;
    target.itemDetailBlueNo = null;
    target.mItemMonitor = null;
    target.item_detail_phone = null;
    target.tvLastTime = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvInstallAddress = null;
    target.mCdAnalogAlarm = null;

    // Each anonymous listener captured the fragment, so removing the listeners stops the old views
    // from keeping the fragment reachable; the stored references are then dropped as well.
    itemDetailPhoneView.setOnClickListener(null);
    itemDetailPhoneView = null;
    btnDeviceWithdrawalView.setOnClickListener(null);
    btnDeviceWithdrawalView = null;
    btnDeviceStopView.setOnClickListener(null);
    btnDeviceStopView = null;
    btnCheckPathView.setOnClickListener(null);
    btnCheckPathView = null;
    btnMonitorView.setOnClickListener(null);
    btnMonitorView = null;
    btnDeviceDismantlingView.setOnClickListener(null);
    btnDeviceDismantlingView = null;
    btnDeviceResetView.setOnClickListener(null);
    btnDeviceResetView = null;
    btnAnalogAlarmView.setOnClickListener(null);
    btnAnalogAlarmView = null;
    btnRemoteOpenlockView.setOnClickListener(null);
    btnRemoteOpenlockView = null;
  }
}
