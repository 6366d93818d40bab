/*
 * Connects a DetailInCoverFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id under the given root, casts it and stores it in a field of the
 * fragment. It also attaches click listeners that all forward to the fragment's single onClick
 * method. The views that carry listeners are also held here so that unbind can later detach those
 * listeners. unbind is meant to run once, after construction, when the views go away; it nulls
 * every fragment field the constructor filled and every listener holder here, and a second call
 * throws.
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

public class DetailInCoverFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value doubles as the marker that the
   * bindings were already released.
   */
  private DetailInCoverFragment target;

  /**
   * Each of the eight fields ending in View holds a view that received a click listener in the
   * constructor, kept only so unbind can detach that listener. Five of them (monitor, open lock,
   * dismantling, reset, analog alarm) have no matching field in the fragment, so this class holds
   * the only reference to them.
   */
  private View itemDetailPhoneView;

  private View btnDeviceWithdrawalView;

  private View btnDeviceStopView;

  private View btnMonitorView;

  private View btnOpenlockView;

  private View btnDeviceDismantlingView;

  private View btnDeviceResetView;

  private View btnAnalogAlarmView;

  /**
   * Runs on the UI thread with source as the root that contains every id below. Each required
   * lookup throws with a message naming the field if the id is absent or the view is not of the
   * requested class. A layout change that drops or retypes one of these views therefore breaks
   * binding here rather than later with a null.
   */
  @UiThread
  public DetailInCoverFragment_ViewBinding(final DetailInCoverFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", TextView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", TextView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.imvCovers = Utils.findRequiredViewAsType(source, R.id.imv_covers, "field 'imvCovers'", ImageView.class);
    target.imvNameplate = Utils.findRequiredViewAsType(source, R.id.imv_nameplate, "field 'imvNameplate'", ImageView.class);
    target.imvWorkCovers = Utils.findRequiredViewAsType(source, R.id.imv_workCovers, "field 'imvWorkCovers'", ImageView.class);
    target.imvAllView = Utils.findRequiredViewAsType(source, R.id.imv_allView, "field 'imvAllView'", ImageView.class);
    target.itemAlarmUpdate = Utils.findRequiredViewAsType(source, R.id.item_alarm_update, "field 'itemAlarmUpdate'", TextView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.cdResetPostion = Utils.findRequiredViewAsType(source, R.id.cd_reset_postion, "field 'cdResetPostion'", CardView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.item_in_cover_lock_no = Utils.findRequiredViewAsType(source, R.id.item_in_cover_lock_no, "field 'item_in_cover_lock_no'", TextView.class);
    target.item_in_cover_lock_no1 = Utils.findRequiredViewAsType(source, R.id.item_in_cover_lock_no1, "field 'item_in_cover_lock_no1'", TextView.class);
    target.itemInCoverLockState = Utils.findRequiredViewAsType(source, R.id.item_in_cover_lock_state, "field 'itemInCoverLockState'", TextView.class);
    // The phone item is looked up untyped first so the same View object can be cast into the
    // fragment field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onClick'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    itemDetailPhoneView = view;
    // The debouncing listener drops a click that arrives while an earlier one from such a listener
    // is still being handled, so rapid taps do not run onClick twice. The anonymous class captures
    // the fragment, which is why unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view through, so the fragment's onClick has to tell
        // the eight views apart by that view, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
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
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvAlarmState = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state, "field 'tvAlarmState'", TextView.class);
    target.tvSignal = Utils.findRequiredViewAsType(source, R.id.tv_signal, "field 'tvSignal'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvImsi = Utils.findRequiredViewAsType(source, R.id.tv_imsi, "field 'tvImsi'", TextView.class);
    target.tvIotNum = Utils.findRequiredViewAsType(source, R.id.tv_iot_num, "field 'tvIotNum'", TextView.class);
    // From here on the buttons bind only a listener; the description string mentions just the
    // method, and the view reference stays in this class alone.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onClick'");
    btnMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openlock, "method 'onClick'");
    btnOpenlockView = view;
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
  }

  /**
   * CallSuper means a subclass overriding this must still call it, otherwise the fragment fields
   * and the listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared before any other work, so a
    // second call hits the null check and throws instead of running again.
    DetailInCoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor set, so the fragment no longer points at the old
    // views once they are destroyed; reading one of them after this gives null.
    target.mItemMonitor = null;
    target.itemDeviceState = null;
    target.tvDeviceState = null;
    target.itemDetailAsset = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailRemark = null;
    target.imvCovers = null;
    target.imvNameplate = null;
    target.imvWorkCovers = null;
    target.imvAllView = null;
    target.itemAlarmUpdate = null;
    target.mCdAnalogAlarm = null;
    target.cdResetPostion = null;
    target.itemEnvironmentState = null;
    target.tvInstallAddress = null;
    target.itemDeviceName = null;
    target.item_in_cover_lock_no = null;
    target.item_in_cover_lock_no1 = null;
    target.itemInCoverLockState = null;
    target.itemDetailPhone = null;
    target.tvLastTime = null;
    target.tvCamera = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvAlarmState = null;
    target.tvSignal = null;
    target.ivSignal = null;
    target.tvBattery = null;
    target.tvImei = null;
    target.tvImsi = null;
    target.tvIotNum = null;

    // Detaching each listener drops its captured reference to the fragment, so views that outlive
    // this binding do not keep the fragment alive; the holder field is then nulled as well.
    itemDetailPhoneView.setOnClickListener(null);
    itemDetailPhoneView = null;
    btnDeviceWithdrawalView.setOnClickListener(null);
    btnDeviceWithdrawalView = null;
    btnDeviceStopView.setOnClickListener(null);
    btnDeviceStopView = null;
    btnMonitorView.setOnClickListener(null);
    btnMonitorView = null;
    btnOpenlockView.setOnClickListener(null);
    btnOpenlockView = null;
    btnDeviceDismantlingView.setOnClickListener(null);
    btnDeviceDismantlingView = null;
    btnDeviceResetView.setOnClickListener(null);
    btnDeviceResetView = null;
    btnAnalogAlarmView.setOnClickListener(null);
    btnAnalogAlarmView = null;
  }
}
