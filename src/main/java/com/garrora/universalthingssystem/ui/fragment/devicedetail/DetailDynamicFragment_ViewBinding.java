/*
 * Binds a DetailDynamicFragment to its layout in the same way as the cover binder, but with 30
 * fragment fields and nine clickable views, all routed to the fragment's onClick handler. The
 * constructor looks up each required view under source, assigns it to a fragment field or attaches
 * a listener, and keeps every clickable view in a field of its own. unbind then nulls the fragment
 * fields and detaches the nine listeners. Construct once on a live view tree and unbind once; a
 * repeated unbind throws.
 */
package com.garrora.universalthingssystem.ui.fragment.devicedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class DetailDynamicFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which also marks the binder as already unbound.
   */
  private DetailDynamicFragment target;

  /**
   * Holds the btn_check_path view for unbind; each of the nine view fields tracks one listener
   * from the constructor.
   */
  private View view2131296331;

  private View view2131296728;

  private View view2131296339;

  private View view2131296338;

  private View view2131296346;

  private View view2131296336;

  private View view2131296337;

  private View view2131296325;

  private View view2131296333;

  /**
   * Main thread only. A missing view, or one of the wrong class, makes the lookup throw an
   * IllegalStateException with the quoted description, so every id below must exist in the
   * inflated layout.
   */
  @UiThread
  public DetailDynamicFragment_ViewBinding(final DetailDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", TextView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", TextView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", TextView.class);
    // Here the field name differs from the id: item_device_state fills itemDetailState, and
    // tv_device_state fills tvDetailState. The description carries the field name, so an error
    // message names itemDetailState.
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", TextView.class);
    target.tvDetailState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDetailState'", TextView.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_detail_create_time, "field 'itemCreateTime'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.tvAlarmNo = Utils.findRequiredViewAsType(source, R.id.tv_alarm_no, "field 'tvAlarmNo'", TextView.class);
    // Both RecyclerViews are only looked up here; this binder sets no adapter or layout manager on
    // them.
    target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", TextView.class);
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
    target.ll_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'll_pic_container'", LinearLayout.class);
    target.cd_check_path = Utils.findRequiredViewAsType(source, R.id.cd_check_path, "field 'cd_check_path'", CardView.class);
    // btn_check_path is both stored and clicked, so it is found once untyped and cast to Button
    // for the field, while the untyped reference goes to the listener.
    view = Utils.findRequiredView(source, R.id.btn_check_path, "field 'btn_check_path' and method 'onClick'");
    target.btn_check_path = Utils.castView(view, R.id.btn_check_path, "field 'btn_check_path'", Button.class);
    view2131296331 = view;
    // Debounced: a click that arrives before the previous debounced click has been re-enabled is
    // dropped. Because the anonymous listener captures target, unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners forwards to the same onClick and passes the clicked view, so
        // that handler can tell them apart.
        target.onClick(p0);
      }
    });
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onClick'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    view2131296728 = view;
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
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.cdCmd = Utils.findRequiredViewAsType(source, R.id.cd_cmd, "field 'cdCmd'", CardView.class);
    // btn_monitor, btn_device_dismantling, btn_device_reset, btn_analog_alarm and btn_cmd get only
    // a listener and have no fragment field, so the binder's view fields are the only handle for
    // detaching them.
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
    view = Utils.findRequiredView(source, R.id.btn_cmd, "method 'onClick'");
    view2131296333 = view;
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
    DetailDynamicFragment target = this.target;
    // A second call throws because target was already cleared on the line after this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 30 fragment fields so the fragment stops referencing views of a discarded layout.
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
    target.ll_item_container = null;
    target.rv_pic_list = null;
    target.ll_pic_container = null;
    target.cd_check_path = null;
    target.btn_check_path = null;
    target.mItemMonitor = null;
    target.itemDetailPhone = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvLastTime = null;
    target.tvCamera = null;
    target.tvInstallAddress = null;
    target.mCdAnalogAlarm = null;
    target.cdCmd = null;

    // Detaches the nine listeners in the order they were attached, then drops each reference;
    // otherwise the views would keep the listeners, and the fragment they capture, reachable.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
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
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
  }
}
