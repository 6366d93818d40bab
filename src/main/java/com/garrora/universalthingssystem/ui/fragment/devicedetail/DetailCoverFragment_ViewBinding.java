/*
 * Connects a DetailCoverFragment to the views of its inflated layout. The constructor looks up
 * each required view under source and stores it in a fragment field, then wires seven clickable
 * views to the fragment's onViewClicked handler. The view fields of this binder keep a reference
 * to every view that got a listener, including four the fragment has no field for, so that unbind
 * can detach them later. Calls must come in order: construct once with a live view tree, then call
 * unbind once when those views are discarded; a second unbind throws.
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

public class DetailCoverFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  private DetailCoverFragment target;

  /**
   * Holds the item_detail_phone view so unbind can remove its click listener; each of the seven
   * view fields pairs with one listener set in the constructor.
   */
  private View view2131296728;

  private View view2131296339;

  private View view2131296338;

  private View view2131296346;

  private View view2131296336;

  private View view2131296337;

  private View view2131296325;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and attaches
   * listeners to them. A required view that is missing from source, or is of the wrong class,
   * makes the Butter Knife lookup throw an IllegalStateException whose message includes the quoted
   * description, so the layout and the fragment's fields must agree.
   */
  @UiThread
  public DetailCoverFragment_ViewBinding(final DetailCoverFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it holds the untyped lookup result that
    // feeds the cast, the listener field and setOnClickListener.
    View view;
    // Finds and casts in one step; for example, if cd_analog_alarm were a TextView instead of a
    // CardView, the lookup would fail with a message naming mCdAnalogAlarm.
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemWellType = Utils.findRequiredViewAsType(source, R.id.item_well_type, "field 'itemWellType'", TextView.class);
    target.itemCoverType = Utils.findRequiredViewAsType(source, R.id.item_cover_type, "field 'itemCoverType'", TextView.class);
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
    target.itemCoverAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_cover_alarmNo, "field 'itemCoverAlarmNo'", TextView.class);
    target.itemCoverAlarmNo2 = Utils.findRequiredViewAsType(source, R.id.item_cover_alarmNo2, "field 'itemCoverAlarmNo2'", TextView.class);
    target.itemAlarmAngle = Utils.findRequiredViewAsType(source, R.id.item_alarm_angle, "field 'itemAlarmAngle'", TextView.class);
    target.itemAlarmSignal = Utils.findRequiredViewAsType(source, R.id.item_alarm_signal, "field 'itemAlarmSignal'", TextView.class);
    target.itemAlarmLostDay = Utils.findRequiredViewAsType(source, R.id.item_alarm_lost_day, "field 'itemAlarmLostDay'", TextView.class);
    target.itemAlarmVersion = Utils.findRequiredViewAsType(source, R.id.item_alarm_version, "field 'itemAlarmVersion'", TextView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.itemCoverSize = Utils.findRequiredViewAsType(source, R.id.item_cover_size, "field 'itemCoverSize'", TextView.class);
    target.itemCoverLockStatus = Utils.findRequiredViewAsType(source, R.id.item_cover_lockStatus, "field 'itemCoverLockStatus'", TextView.class);
    target.item_hard_version_alarm = Utils.findRequiredViewAsType(source, R.id.item_hard_version_alarm, "field 'item_hard_version_alarm'", TextView.class);
    // A clickable view that also has a fragment field is found untyped once and then cast, so a
    // single lookup serves both the field and the listener; the description names both for that
    // reason.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'item_detail_phone' and method 'onViewClicked'");
    target.item_detail_phone = Utils.castView(view, R.id.item_detail_phone, "field 'item_detail_phone'", TextView.class);
    view2131296728 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click's
    // re-enable step has run, and that guard is shared by all such listeners, so rapid double taps
    // reach onViewClicked once. The anonymous class captures target, which is why unbind must
    // clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the one onViewClicked handler serves all seven views
        // and tells them apart from this argument.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onViewClicked'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onViewClicked'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvAlarmState = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state, "field 'tvAlarmState'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.tvHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_heart_time, "field 'tvHeartTime'", TextView.class);
    target.tvElectricityPower = Utils.findRequiredViewAsType(source, R.id.tv_electricity_power, "field 'tvElectricityPower'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    target.tvLockAlarm = Utils.findRequiredViewAsType(source, R.id.tv_lock_alarm, "field 'tvLockAlarm'", TextView.class);
    // From here the views only get a listener: the fragment has no field for btn_monitor,
    // btn_device_dismantling, btn_device_reset or btn_analog_alarm, so the binder's view field is
    // the only reference unbind can use to detach each one.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onViewClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onViewClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onViewClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call it, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailCoverFragment target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call is rejected by the guard above.
    this.target = null;

    // Nulls all 41 fields set in the constructor, so the fragment stops holding views from a
    // discarded layout; reading any of them afterwards gives null.
    target.mCdAnalogAlarm = null;
    target.mItemMonitor = null;
    target.itemDeviceState = null;
    target.tvDeviceState = null;
    target.itemDetailAsset = null;
    target.itemWellType = null;
    target.itemCoverType = null;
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
    target.itemCoverAlarmNo = null;
    target.itemCoverAlarmNo2 = null;
    target.itemAlarmAngle = null;
    target.itemAlarmSignal = null;
    target.itemAlarmLostDay = null;
    target.itemAlarmVersion = null;
    target.itemEnvironmentState = null;
    target.itemDeviceName = null;
    target.tvLastTime = null;
    target.tvCamera = null;
    target.itemCoverSize = null;
    target.itemCoverLockStatus = null;
    target.item_hard_version_alarm = null;
    target.item_detail_phone = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvAlarmState = null;
    target.tvInstallAddress = null;
    target.tvHeartTime = null;
    target.tvElectricityPower = null;
    target.ivSignal = null;
    target.tvLockAlarm = null;

    // Each of the seven listeners is removed before its reference is dropped; otherwise the views
    // would keep the anonymous listeners, and through them the fragment, reachable.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
