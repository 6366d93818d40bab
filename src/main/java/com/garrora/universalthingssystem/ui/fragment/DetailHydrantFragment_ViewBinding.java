/*
 * Binds the views of a hydrant detail screen to the fields of a DetailHydrantFragment and releases
 * them again, following the ButterKnife Unbinder contract. The constructor looks up each required
 * view in the given source view, casts it to the field's type and assigns it, wiring two of them
 * to the fragment's onClick. Two fields keep those clickable views so that unbind can detach their
 * listeners. The constructor must run once the source view exists, and unbind may run only once
 * after it; a second call throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

/**
 * Holds the fragment being bound plus the two clickable views; all three are dropped by unbind.
 */
public class DetailHydrantFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, which checks it
   * before doing anything.
   */
  private DetailHydrantFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the heart-history text view.
   */
  private View view2131297469;

  /**
   * Kept only so unbind can remove the click listener set on the monitor item view.
   */
  private View view2131296772;

  @UiThread
  public DetailHydrantFragment_ViewBinding(final DetailHydrantFragment target, View source) {
    this.target = target;

    View view;
    // Looked up and cast in two steps because the raw view is also needed for the listener; the
    // description names both field and method so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
    target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    view2131297469 = view;
    // The anonymous listener captures the final target parameter, so clicks reach the fragment
    // directly; the debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same onClick, so the fragment must tell them apart by the
        // clicked view it receives.
        target.onClick(clicked);
      }
    });
    // Lookup and cast happen in one call here since these views need no listener; the field name
    // in the description is what appears in any error.
    target.itemAssetNo = Utils.findRequiredViewAsType(source, R.id.item_assetNo, "field 'itemAssetNo'", DetailLinearView.class);
    target.itemDeviceType = Utils.findRequiredViewAsType(source, R.id.item_device_type, "field 'itemDeviceType'", DetailLinearView.class);
    target.itemInstallPerson = Utils.findRequiredViewAsType(source, R.id.item_install_person, "field 'itemInstallPerson'", DetailLinearView.class);
    target.itemBlock = Utils.findRequiredViewAsType(source, R.id.item_block, "field 'itemBlock'", DetailLinearView.class);
    target.itemLng = Utils.findRequiredViewAsType(source, R.id.item_lng, "field 'itemLng'", DetailLinearView.class);
    target.itemLat = Utils.findRequiredViewAsType(source, R.id.item_lat, "field 'itemLat'", DetailLinearView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", DetailLinearView.class);
    target.itemManageCompany = Utils.findRequiredViewAsType(source, R.id.item_manage_company, "field 'itemManageCompany'", DetailLinearView.class);
    target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", DetailLinearView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    // The cover-prefixed and hydraulic-prefixed rows are bound the same way, as parallel sets of
    // DetailLinearView rows.
    target.coverDeviceNumber = Utils.findRequiredViewAsType(source, R.id.cover_device_number, "field 'coverDeviceNumber'", DetailLinearView.class);
    target.coverHeartTime = Utils.findRequiredViewAsType(source, R.id.cover_heart_time, "field 'coverHeartTime'", DetailLinearView.class);
    target.coverAngle = Utils.findRequiredViewAsType(source, R.id.cover_angle, "field 'coverAngle'", DetailLinearView.class);
    target.coverRoundAngle = Utils.findRequiredViewAsType(source, R.id.cover_round_angle, "field 'coverRoundAngle'", DetailLinearView.class);
    target.coverTemperature = Utils.findRequiredViewAsType(source, R.id.cover_temperature, "field 'coverTemperature'", DetailLinearView.class);
    target.coverSignal = Utils.findRequiredViewAsType(source, R.id.cover_signal, "field 'coverSignal'", DetailLinearView.class);
    target.coverElectricity = Utils.findRequiredViewAsType(source, R.id.cover_electricity, "field 'coverElectricity'", DetailLinearView.class);
    target.coverLostDay = Utils.findRequiredViewAsType(source, R.id.cover_lost_day, "field 'coverLostDay'", DetailLinearView.class);
    target.coverVersion = Utils.findRequiredViewAsType(source, R.id.cover_version, "field 'coverVersion'", DetailLinearView.class);
    target.hydraulicDeviceNumber = Utils.findRequiredViewAsType(source, R.id.hydraulic_device_number, "field 'hydraulicDeviceNumber'", DetailLinearView.class);
    target.hydraulicHeartTime = Utils.findRequiredViewAsType(source, R.id.hydraulic_heart_time, "field 'hydraulicHeartTime'", DetailLinearView.class);
    target.hydraulicAngle = Utils.findRequiredViewAsType(source, R.id.hydraulic_angle, "field 'hydraulicAngle'", DetailLinearView.class);
    target.hydraulicRoundAngle = Utils.findRequiredViewAsType(source, R.id.hydraulic_round_angle, "field 'hydraulicRoundAngle'", DetailLinearView.class);
    target.hydraulicTemperature = Utils.findRequiredViewAsType(source, R.id.hydraulic_temperature, "field 'hydraulicTemperature'", DetailLinearView.class);
    target.hydraulicSignal = Utils.findRequiredViewAsType(source, R.id.hydraulic_signal, "field 'hydraulicSignal'", DetailLinearView.class);
    target.hydraulicElectricity = Utils.findRequiredViewAsType(source, R.id.hydraulic_electricity, "field 'hydraulicElectricity'", DetailLinearView.class);
    target.hydraulicLostDay = Utils.findRequiredViewAsType(source, R.id.hydraulic_lost_day, "field 'hydraulicLostDay'", DetailLinearView.class);
    target.hydraulicVersion = Utils.findRequiredViewAsType(source, R.id.hydraulic_version, "field 'hydraulicVersion'", DetailLinearView.class);
    // The two LinearLayout containers are bound separately from their rows, so the fragment can
    // act on each group as a whole.
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
    target.llHydraulic = Utils.findRequiredViewAsType(source, R.id.ll_hydraulic, "field 'llHydraulic'", LinearLayout.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
    target.hydraulicValue = Utils.findRequiredViewAsType(source, R.id.hydraulic_value, "field 'hydraulicValue'", DetailLinearView.class);
    target.hydraulicHardVersion = Utils.findRequiredViewAsType(source, R.id.hydraulic_hard_version, "field 'hydraulicHardVersion'", DetailLinearView.class);
    target.coverHardVersion = Utils.findRequiredViewAsType(source, R.id.cover_hard_version, "field 'coverHardVersion'", DetailLinearView.class);
    target.itemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'itemDetailPhone'", DetailLinearView.class);
    // Second and last clickable view, handled exactly like the heart-history view above.
    view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
    target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last required binding; if any earlier lookup failed, construction never reaches this
    // point.
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the fragment's fields are still
    // reachable.
    DetailHydrantFragment target = this.target;
    // Guards against a double unbind: the first call leaves target null, so any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if a later step throws, this binding counts as
    // unbound.
    this.target = null;

    // Nulling each bound field lets the views be collected while the fragment object lives on;
    // fields must be accessed again only after a new binding.
    target.txtHeartHistory = null;
    target.itemAssetNo = null;
    target.itemDeviceType = null;
    target.itemInstallPerson = null;
    target.itemBlock = null;
    target.itemLng = null;
    target.itemLat = null;
    target.itemAddress = null;
    target.itemManageCompany = null;
    target.itemDeviceState = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.ivFour = null;
    target.ivFive = null;
    target.coverDeviceNumber = null;
    target.coverHeartTime = null;
    target.coverAngle = null;
    target.coverRoundAngle = null;
    target.coverTemperature = null;
    target.coverSignal = null;
    target.coverElectricity = null;
    target.coverLostDay = null;
    target.coverVersion = null;
    target.hydraulicDeviceNumber = null;
    target.hydraulicHeartTime = null;
    target.hydraulicAngle = null;
    target.hydraulicRoundAngle = null;
    target.hydraulicTemperature = null;
    target.hydraulicSignal = null;
    target.hydraulicElectricity = null;
    target.hydraulicLostDay = null;
    target.hydraulicVersion = null;
    target.llCover = null;
    target.llHydraulic = null;
    target.itemDeviceName = null;
    target.hydraulicValue = null;
    target.hydraulicHardVersion = null;
    target.coverHardVersion = null;
    target.itemDetailPhone = null;
    target.mItemMonitor = null;
    target.itemCamera = null;

    // The listeners hold the fragment through the captured target, so they are removed from the
    // views before the view references are dropped; removing before nulling avoids a null
    // dereference.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
