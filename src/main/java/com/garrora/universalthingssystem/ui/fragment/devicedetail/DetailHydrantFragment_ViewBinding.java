/*
 * Binds the views of a hydrant device-detail layout to the fields of a DetailHydrantFragment,
 * sends clicks on seven of those views to the fragment's single onClick method, and undoes both on
 * unbind. The constructor looks up each view by resource id under the given root view and casts it
 * to the field's type. For clickable views it also keeps its own reference, so their listeners can
 * be removed later even when the fragment has no field for them. Each instance is meant to be
 * bound once by the constructor and cleared once by unbind; a second unbind throws.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Implements Butter Knife's Unbinder, so the fragment can hold this object and call unbind when
 * its view goes away without knowing which fields were bound.
 */
public class DetailHydrantFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It stays non-null from construction until unbind, and unbind
   * uses the null value to tell that it has already run.
   */
  private DetailHydrantFragment target;

  /**
   * Each of the seven View fields below holds a view that got a click listener. They are kept here
   * because four of them (monitor, dismantling, reset, analog alarm) have no matching field on the
   * fragment, yet unbind still has to detach their listeners.
   */
  private View itemDetailPhoneView;

  private View btnDeviceWithdrawalView;

  private View btnDeviceStopView;

  private View btnMonitorView;

  private View btnDeviceDismantlingView;

  private View btnDeviceResetView;

  private View btnAnalogAlarmView;

  /**
   * Each lookup is required. Butter Knife's Utils throws an IllegalStateException if an id is
   * missing from source or the view has the wrong class, and the quoted description string names
   * the field or method in that message. A layout change that drops or retypes any of these ids
   * therefore fails here, at bind time, not later at first use.
   */
  @UiThread
  public DetailHydrantFragment_ViewBinding(final DetailHydrantFragment target, View source) {
    this.target = target;

    // Reused as a scratch variable for views that need both a fragment field and a listener, or
    // only a listener.
    View view;
    target.itemAssetNo = Utils.findRequiredViewAsType(source, R.id.item_assetNo, "field 'itemAssetNo'", TextView.class);
    target.itemDeviceType = Utils.findRequiredViewAsType(source, R.id.item_device_type, "field 'itemDeviceType'", TextView.class);
    target.itemInstallPerson = Utils.findRequiredViewAsType(source, R.id.item_install_person, "field 'itemInstallPerson'", TextView.class);
    target.itemBlock = Utils.findRequiredViewAsType(source, R.id.item_block, "field 'itemBlock'", TextView.class);
    target.itemLng = Utils.findRequiredViewAsType(source, R.id.item_lng, "field 'itemLng'", TextView.class);
    target.itemLat = Utils.findRequiredViewAsType(source, R.id.item_lat, "field 'itemLat'", TextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", TextView.class);
    target.itemManageCompany = Utils.findRequiredViewAsType(source, R.id.item_manage_company, "field 'itemManageCompany'", TextView.class);
    target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.coverDeviceNumber = Utils.findRequiredViewAsType(source, R.id.cover_device_number, "field 'coverDeviceNumber'", TextView.class);
    target.coverDeviceNumber1 = Utils.findRequiredViewAsType(source, R.id.cover_device_number1, "field 'coverDeviceNumber1'", TextView.class);
    target.coverAngle = Utils.findRequiredViewAsType(source, R.id.cover_angle, "field 'coverAngle'", TextView.class);
    target.coverRoundAngle = Utils.findRequiredViewAsType(source, R.id.cover_round_angle, "field 'coverRoundAngle'", TextView.class);
    target.coverHertTime = Utils.findRequiredViewAsType(source, R.id.cover_heart_time, "field 'coverHertTime'", TextView.class);
    target.coverSignal = Utils.findRequiredViewAsType(source, R.id.cover_signal, "field 'coverSignal'", TextView.class);
    target.coverElectricity = Utils.findRequiredViewAsType(source, R.id.cover_electricity, "field 'coverElectricity'", TextView.class);
    target.coverVersion = Utils.findRequiredViewAsType(source, R.id.cover_version, "field 'coverVersion'", TextView.class);
    target.hydraulicDeviceNumber = Utils.findRequiredViewAsType(source, R.id.hydraulic_device_number, "field 'hydraulicDeviceNumber'", TextView.class);
    target.hydraulicDeviceNumber1 = Utils.findRequiredViewAsType(source, R.id.hydraulic_device_number1, "field 'hydraulicDeviceNumber1'", TextView.class);
    target.hydraulicHeartTime = Utils.findRequiredViewAsType(source, R.id.hydraulic_herat_time, "field 'hydraulicHeartTime'", TextView.class);
    target.hydraulicValue = Utils.findRequiredViewAsType(source, R.id.hydraulic_value, "field 'hydraulicValue'", TextView.class);
    target.hydraulicSignal = Utils.findRequiredViewAsType(source, R.id.hydraulic_signal, "field 'hydraulicSignal'", TextView.class);
    target.hydraulicElectricity = Utils.findRequiredViewAsType(source, R.id.hydraulic_electricity, "field 'hydraulicElectricity'", TextView.class);
    target.hydraulicVersion = Utils.findRequiredViewAsType(source, R.id.hydraulic_version, "field 'hydraulicVersion'", TextView.class);
    target.hydraulicHardVersion = Utils.findRequiredViewAsType(source, R.id.hydraulic_hard_version, "field 'hydraulicHardVersion'", TextView.class);
    target.hydraulicTemperature = Utils.findRequiredViewAsType(source, R.id.hydraulic_temperature, "field 'hydraulicTemperature'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.tvAlarmState = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state, "field 'tvAlarmState'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.coverHardVersion = Utils.findRequiredViewAsType(source, R.id.cover_hard_version, "field 'coverHardVersion'", TextView.class);
    // Uses an untyped lookup followed by castView, not findRequiredViewAsType. The plain View is
    // needed both for the saved reference and for setting the listener, and the description covers
    // both the field and the method, so an error message names either cause.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onClick'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    itemDetailPhoneView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables them, so a quick double tap on one of these views normally reaches onClick once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click handler in this class forwards to this same target.onClick. The fragment
        // must therefore branch on the clicked view's id, and adding a new clickable id here also
        // needs a matching case there.
        target.onClick(v);
      }
    });
    // The two CardViews and their title rows are bound separately. This lets the fragment show or
    // hide the cover-sensor and hydraulic-sensor sections, and their headings, independently.
    target.layoutCover = Utils.findRequiredViewAsType(source, R.id.layout_cover, "field 'layoutCover'", CardView.class);
    target.layoutHydraulic = Utils.findRequiredViewAsType(source, R.id.layout_hydraulic, "field 'layoutHydraulic'", CardView.class);
    target.layoutCoverTitle = Utils.findRequiredViewAsType(source, R.id.layout_cover_title, "field 'layoutCoverTitle'", LinearLayout.class);
    target.layoutHydraulicTitle = Utils.findRequiredViewAsType(source, R.id.layout_hydraulic_title, "field 'layoutHydraulicTitle'", LinearLayout.class);
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    // Same pattern as the phone item: the button is stored in a fragment field and also gets a
    // listener, so unbind clears both.
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onClick'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    btnDeviceWithdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onClick'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    btnDeviceStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cdDeviceWithdrawal and mCdAnalogAlarm are bound only as containers and get no listener.
    // Clicks inside them come from the buttons bound separately by id.
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.ivCoverSignal = Utils.findRequiredViewAsType(source, R.id.iv_cover_signal, "field 'ivCoverSignal'", ImageView.class);
    target.ivHydraulicSignal = Utils.findRequiredViewAsType(source, R.id.iv_hydraulic_signal, "field 'ivHydraulicSignal'", ImageView.class);
    // This button has no field on the fragment, so only a listener is set. The description
    // therefore mentions just the method.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onClick'");
    btnMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onClick'");
    btnDeviceDismantlingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onClick'");
    btnDeviceResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onClick'");
    btnAnalogAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and then nulled before any other work. A second call then
    // finds null and throws "Bindings already cleared." instead of clearing an unrelated view
    // hierarchy.
    DetailHydrantFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the fragment no longer holds views
    // from its destroyed layout. Fragment code that reads these fields after unbind gets null and
    // must check for it.
    target.itemAssetNo = null;
    target.itemDeviceType = null;
    target.itemInstallPerson = null;
    target.itemBlock = null;
    target.itemLng = null;
    target.itemLat = null;
    target.itemAddress = null;
    target.itemManageCompany = null;
    target.itemDeviceState = null;
    target.tvDeviceState = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.coverDeviceNumber = null;
    target.coverDeviceNumber1 = null;
    target.coverAngle = null;
    target.coverRoundAngle = null;
    target.coverHertTime = null;
    target.coverSignal = null;
    target.coverElectricity = null;
    target.coverVersion = null;
    target.hydraulicDeviceNumber = null;
    target.hydraulicDeviceNumber1 = null;
    target.hydraulicHeartTime = null;
    target.hydraulicValue = null;
    target.hydraulicSignal = null;
    target.hydraulicElectricity = null;
    target.hydraulicVersion = null;
    target.hydraulicHardVersion = null;
    target.hydraulicTemperature = null;
    target.itemDeviceName = null;
    target.tvAlarmState = null;
    target.tvUpdateTime = null;
    target.itemDetailRemark = null;
    target.tvLastTime = null;
    target.tvInstallAddress = null;
    target.coverHardVersion = null;
    target.itemDetailPhone = null;
    target.layoutCover = null;
    target.layoutHydraulic = null;
    target.layoutCoverTitle = null;
    target.layoutHydraulicTitle = null;
    target.mItemMonitor = null;
    target.tvCamera = null;
    target.itemEnvironmentState = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.mCdAnalogAlarm = null;
    target.ivCoverSignal = null;
    target.ivHydraulicSignal = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a view that outlives this binding would otherwise keep the fragment reachable and
    // could still call onClick on it.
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
    // This is the last of the seven listener views. Any clickable view added to the constructor
    // needs a matching pair of lines here.
    btnAnalogAlarmView.setOnClickListener(null);
    btnAnalogAlarmView = null;
  }
}
