/*
 * Connects DetailNormalFragment to its layout. The constructor finds each view the fragment needs
 * in source and stores it in the matching fragment field. It sends taps on seven views to the
 * fragment's single onClick through a DebouncingOnClickListener. unbind undoes both steps and can
 * run only once per binding; after it the fragment's view fields are null.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class DetailNormalFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here marks a binding that is already cleared.
   */
  private DetailNormalFragment target;

  /**
   * Each of the seven clicked views is kept in one of these fields so unbind can remove its
   * listener; four of them have no field on the fragment.
   */
  private View view2131296728;

  private View view2131296339;

  private View view2131296338;

  private View view2131296336;

  private View view2131296346;

  private View view2131296337;

  private View view2131296325;

  @UiThread
  public DetailNormalFragment_ViewBinding(final DetailNormalFragment target, View source) {
    this.target = target;

    View view;
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", TextView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", TextView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", TextView.class);
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", TextView.class);
    target.tvDetailState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDetailState'", TextView.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_detail_create_time, "field 'itemCreateTime'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.tvAlarmNo = Utils.findRequiredViewAsType(source, R.id.tv_alarm_no, "field 'tvAlarmNo'", TextView.class);
    target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    // The phone view is both a field and a click target, so it is looked up once and then cast,
    // not fetched twice.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onClick'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    view2131296728 = view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap sends
    // one operation instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onClick'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onClick'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    // The monitor button has a click method but no fragment field, so it is kept only in
    // view2131296346 for unbind.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onClick'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onClick'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onClick'");
    view2131296325 = view;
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
    DetailNormalFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding counts as undone from this point on.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be released while the fragment instance
    // lives on.
    target.itemDetailAsset = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailState = null;
    target.tvDetailState = null;
    target.itemCreateTime = null;
    target.itemDetailRemark = null;
    target.tvAlarmNo = null;
    target.rvChannelList = null;
    target.itemEnvironmentState = null;
    target.itemDeviceName = null;
    target.mItemMonitor = null;
    target.tvLastTime = null;
    target.itemDetailPhone = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvCamera = null;
    target.tvInstallAddress = null;
    target.mCdAnalogAlarm = null;

    // Listeners are removed because each anonymous listener holds the fragment through target;
    // without this the old views would keep calling into the fragment.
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
