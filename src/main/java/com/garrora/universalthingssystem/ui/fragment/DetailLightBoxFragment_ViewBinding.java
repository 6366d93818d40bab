/*
 * Connects DetailLightBoxFragment to its inflated layout. The constructor looks up each view by
 * its ID, casts it to the field's type and stores it in the fragment. On the five photos and the
 * monitor row it also sets a click listener that forwards to onViewClicked. unbind reverses all of
 * this: it clears the fragment's view fields, removes those six listeners and drops its own
 * references; calling it a second time throws. Construction needs every listed ID to be present in
 * the source view.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

/**
 * The fragment keeps this object as its unbinder and calls unbind from onDestroyView.
 */
public class DetailLightBoxFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private DetailLightBoxFragment target;

  /**
   * The bound* fields keep the clickable views so that unbind can remove their listeners after the
   * fragment's own fields are set to null.
   */
  private View boundImgLightBox;

  private View boundImgAlarm;

  private View boundImgNameplate;

  private View boundImgInside;

  private View boundImgPanorama;

  private View boundItemMonitor;

  @UiThread
  public DetailLightBoxFragment_ViewBinding(final DetailLightBoxFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    // A missing ID or a view of the wrong type makes the lookup throw, and the quoted description
    // names the field in that error.
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_detail_state, "field 'itemDetailState'", DetailLinearView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
    target.itemBluetoothFront = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_front, "field 'itemBluetoothFront'", DetailLinearView.class);
    target.itemBluetoothAfter = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_after, "field 'itemBluetoothAfter'", DetailLinearView.class);
    target.itemAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_alarm_no, "field 'itemAlarmNo'", DetailLinearView.class);
    target.itemNewUpdate = Utils.findRequiredViewAsType(source, R.id.item_new_update, "field 'itemNewUpdate'", DetailLinearView.class);
    target.itemTiltAngle = Utils.findRequiredViewAsType(source, R.id.item_tilt_angle, "field 'itemTiltAngle'", DetailLinearView.class);
    target.itemSignStrength = Utils.findRequiredViewAsType(source, R.id.item_sign_strength, "field 'itemSignStrength'", DetailLinearView.class);
    target.itemLastPower = Utils.findRequiredViewAsType(source, R.id.item_last_power, "field 'itemLastPower'", DetailLinearView.class);
    target.itemLostDays = Utils.findRequiredViewAsType(source, R.id.item_lost_days, "field 'itemLostDays'", DetailLinearView.class);
    target.itemHardVersion = Utils.findRequiredViewAsType(source, R.id.item_hard_version, "field 'itemHardVersion'", DetailLinearView.class);
    // Looked up and cast in two steps because the same view also receives a listener below.
    view = Utils.findRequiredView(source, R.id.img_lightBox, "field 'imgLightBox' and method 'onViewClicked'");
    target.imgLightBox = Utils.castView(view, R.id.img_lightBox, "field 'imgLightBox'", ImageView.class);
    boundImgLightBox = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a quick double tap opens one dialog or activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked chooses what to do by its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alarm, "field 'imgAlarm' and method 'onViewClicked'");
    target.imgAlarm = Utils.castView(view, R.id.img_alarm, "field 'imgAlarm'", ImageView.class);
    boundImgAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nameplate, "field 'imgNameplate' and method 'onViewClicked'");
    target.imgNameplate = Utils.castView(view, R.id.img_nameplate, "field 'imgNameplate'", ImageView.class);
    boundImgNameplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_inside, "field 'imgInside' and method 'onViewClicked'");
    target.imgInside = Utils.castView(view, R.id.img_inside, "field 'imgInside'", ImageView.class);
    boundImgInside = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_panorama, "field 'imgPanorama' and method 'onViewClicked'");
    target.imgPanorama = Utils.castView(view, R.id.img_panorama, "field 'imgPanorama'", ImageView.class);
    boundImgPanorama = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
    target.txtHeartHistory = Utils.findRequiredViewAsType(source, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
    target.itemSoftVersion = Utils.findRequiredViewAsType(source, R.id.item_soft_version, "field 'itemSoftVersion'", DetailLinearView.class);
    // The monitor row is a DetailLinearView, and it still gets a click listener like the photos.
    view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onViewClicked'");
    target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
    boundItemMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'itemDetailPhone'", DetailLinearView.class);
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailLightBoxFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the cleared state is recorded first.
    this.target = null;

    // After this point any use of these fields in the fragment, such as a late detail response,
    // finds null.
    target.itemDetailAsset = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailState = null;
    target.itemDetailRemark = null;
    target.itemBluetoothFront = null;
    target.itemBluetoothAfter = null;
    target.itemAlarmNo = null;
    target.itemNewUpdate = null;
    target.itemTiltAngle = null;
    target.itemSignStrength = null;
    target.itemLastPower = null;
    target.itemLostDays = null;
    target.itemHardVersion = null;
    target.imgLightBox = null;
    target.imgAlarm = null;
    target.imgNameplate = null;
    target.imgInside = null;
    target.imgPanorama = null;
    target.itemEnvironmentState = null;
    target.txtHeartHistory = null;
    target.itemDeviceName = null;
    target.itemSoftVersion = null;
    target.mItemMonitor = null;
    target.itemDetailPhone = null;
    target.itemCamera = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds a
    // listener that refers to the fragment.
    boundImgLightBox.setOnClickListener(null);
    boundImgLightBox = null;
    boundImgAlarm.setOnClickListener(null);
    boundImgAlarm = null;
    boundImgNameplate.setOnClickListener(null);
    boundImgNameplate = null;
    boundImgInside.setOnClickListener(null);
    boundImgInside = null;
    boundImgPanorama.setOnClickListener(null);
    boundImgPanorama = null;
    boundItemMonitor.setOnClickListener(null);
    boundItemMonitor = null;
  }
}
