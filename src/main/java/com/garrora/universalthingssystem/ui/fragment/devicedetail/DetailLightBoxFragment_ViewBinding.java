/*
 * Connects a DetailLightBoxFragment to the views of an already inflated layout. The constructor
 * looks up every required view under the given root and stores it in a field of the fragment. It
 * also registers a click listener on thirteen of those views, each of which forwards the click to
 * the fragment's single onViewClicked(View). unbind() undoes that work: it empties the fragment's
 * view fields, detaches each listener and clears the fragment reference. Call the constructor once
 * per inflated layout and unbind() at most once after it, because a second unbind() throws.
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
 * Implements butterknife.Unbinder so the owner can hold it and call unbind() when the fragment's
 * views go away; after that the fragment keeps no view references.
 */
public class DetailLightBoxFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind(); a null value here is how a repeated
   * unbind() is detected.
   */
  private DetailLightBoxFragment target;

  /**
   * These thirteen fields hold each view that received a click listener, including the five views
   * that the fragment has no field for, so that unbind() can still reach every one of them to
   * remove its listener.
   */
  private View view2131296663;

  private View view2131296618;

  private View view2131296667;

  private View view2131296658;

  private View view2131296669;

  private View view2131296728;

  private View view2131296339;

  private View view2131296338;

  private View view2131296346;

  private View view2131296328;

  private View view2131296336;

  private View view2131296337;

  private View view2131296325;

  /**
   * Each required lookup throws if the view is absent under source or has the wrong type, so the
   * layout must contain every view listed here. The quoted description strings are used only in
   * that error message.
   */
  @UiThread
  public DetailLightBoxFragment_ViewBinding(final DetailLightBoxFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is looked up once, cast into the fragment field
    // if there is one, kept in its own field and then given its listener.
    View view;
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", TextView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", TextView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", TextView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", TextView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", TextView.class);
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_detail_state, "field 'itemDetailState'", TextView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", TextView.class);
    target.itemBluetoothFront = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_front, "field 'itemBluetoothFront'", TextView.class);
    target.itemBluetoothAfter = Utils.findRequiredViewAsType(source, R.id.item_bluetooth_after, "field 'itemBluetoothAfter'", TextView.class);
    target.itemAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_alarm_no, "field 'itemAlarmNo'", TextView.class);
    target.itemAlarmNo1 = Utils.findRequiredViewAsType(source, R.id.item_alarm_no1, "field 'itemAlarmNo1'", TextView.class);
    target.itemNewUpdate = Utils.findRequiredViewAsType(source, R.id.item_new_update, "field 'itemNewUpdate'", TextView.class);
    target.itemTiltAngle = Utils.findRequiredViewAsType(source, R.id.item_tilt_angle, "field 'itemTiltAngle'", TextView.class);
    target.itemSignStrength = Utils.findRequiredViewAsType(source, R.id.item_sign_strength, "field 'itemSignStrength'", TextView.class);
    target.itemLastPower = Utils.findRequiredViewAsType(source, R.id.item_last_power, "field 'itemLastPower'", TextView.class);
    target.itemLostDays = Utils.findRequiredViewAsType(source, R.id.item_lost_days, "field 'itemLostDays'", TextView.class);
    target.itemHardVersion = Utils.findRequiredViewAsType(source, R.id.item_hard_version, "field 'itemHardVersion'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, because the same untyped
    // View is needed both for the typed fragment field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.img_lightBox, "field 'imgLightBox' and method 'onViewClicked'");
    target.imgLightBox = Utils.castView(view, R.id.img_lightBox, "field 'imgLightBox'", ImageView.class);
    // Kept so unbind() can clear this view's listener even after the fragment's own imgLightBox
    // field has been nulled.
    view2131296663 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post, so a quick tap on two of these views delivers only the first
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method with itself as the argument, so
        // onViewClicked must branch on v's id; adding a clickable view means adding a case there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alarm, "field 'imgAlarm' and method 'onViewClicked'");
    target.imgAlarm = Utils.castView(view, R.id.img_alarm, "field 'imgAlarm'", ImageView.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nameplate, "field 'imgNameplate' and method 'onViewClicked'");
    target.imgNameplate = Utils.castView(view, R.id.img_nameplate, "field 'imgNameplate'", ImageView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_inside, "field 'imgInside' and method 'onViewClicked'");
    target.imgInside = Utils.castView(view, R.id.img_inside, "field 'imgInside'", ImageView.class);
    view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_panorama, "field 'imgPanorama' and method 'onViewClicked'");
    target.imgPanorama = Utils.castView(view, R.id.img_panorama, "field 'imgPanorama'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display fields need no listener and no saved view reference; nulling the fragment
    // field in unbind() is enough for them.
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.itemSoftVersion = Utils.findRequiredViewAsType(source, R.id.item_soft_version, "field 'itemSoftVersion'", TextView.class);
    // Typed as CardView, so the layout element with this id must be a CardView or a subclass of
    // it, or the lookup throws.
    target.mCdAnalogAlarm = Utils.findRequiredViewAsType(source, R.id.cd_analog_alarm, "field 'mCdAnalogAlarm'", CardView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    // A TextView that is also clickable: it gets both a typed fragment field and a listener entry,
    // like the image views above.
    view = Utils.findRequiredView(source, R.id.item_detail_phone, "field 'itemDetailPhone' and method 'onViewClicked'");
    target.itemDetailPhone = Utils.castView(view, R.id.item_detail_phone, "field 'itemDetailPhone'", TextView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mItemMonitor = Utils.findRequiredViewAsType(source, R.id.cd_monitor, "field 'mItemMonitor'", CardView.class);
    // The Button cast means a non-Button element under this id fails at bind time rather than at
    // click time.
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onViewClicked'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_stop, "field 'btnDeviceStop' and method 'onViewClicked'");
    target.btnDeviceStop = Utils.castView(view, R.id.btn_device_stop, "field 'btnDeviceStop'", Button.class);
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cdDeviceWithdrawal = Utils.findRequiredViewAsType(source, R.id.cd_device_withdrawal, "field 'cdDeviceWithdrawal'", CardView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    target.tvAlarmState = Utils.findRequiredViewAsType(source, R.id.tv_alarm_state, "field 'tvAlarmState'", TextView.class);
    target.ivSignal = Utils.findRequiredViewAsType(source, R.id.iv_signal, "field 'ivSignal'", ImageView.class);
    // This view and the four below are bound only for clicks, with no fragment field, so the saved
    // reference in view2131296346 and its siblings is the only handle this class keeps on them.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onViewClicked'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ble_openlock, "method 'onViewClicked'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_dismantling, "method 'onViewClicked'");
    view2131296336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_reset, "method 'onViewClicked'");
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_analog_alarm, "method 'onViewClicked'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared before any view is touched, so
    // the body runs at most once per binding.
    DetailLightBoxFragment target = this.target;
    // Reached on a second unbind() call, or when the field is otherwise null; nothing is cleared
    // in that case.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the fragment outlive its view hierarchy without holding on to the
    // old views. After this the fragment must not read them until a new binding is made.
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
    target.itemAlarmNo1 = null;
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
    target.itemSoftVersion = null;
    target.mCdAnalogAlarm = null;
    target.tvDeviceState = null;
    target.itemDetailPhone = null;
    target.mItemMonitor = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;
    target.tvLastTime = null;
    target.tvCamera = null;
    target.tvInstallAddress = null;
    target.tvAlarmState = null;
    target.ivSignal = null;

    // Each anonymous listener captured the fragment, so removing it breaks the link from the view
    // back to the fragment. The saved reference is then dropped as well. These calls need every
    // saved view to be non-null, which holds whenever the constructor completed.
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296658.setOnClickListener(null);
    view2131296658 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
    // Last of the thirteen pairs; any clickable view added to the constructor needs a matching
    // pair here, or its listener keeps the fragment reachable.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
  }
}
