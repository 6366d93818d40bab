/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on seven views to the fragment's onClick. The constructor looks up each view, requiring
 * it to exist and have the declared type, and keeps every clickable view in its own field. unbind
 * then clears the fragment's view fields and detaches those listeners, and it may run only once
 * per binding.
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

public class DetailSafeEleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks a binding that is already
   * undone.
   */
  private DetailSafeEleFragment target;

  /**
   * Clickable views are held only so that unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View view2131297314;

  private View view2131296339;

  private View view2131296338;

  private View view2131296346;

  private View view2131296336;

  private View view2131296337;

  private View view2131296325;

  @UiThread
  public DetailSafeEleFragment_ViewBinding(final DetailSafeEleFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, using the quoted
    // field name in the message, so a layout change fails here rather than later in the fragment.
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", TextView.class);
    target.tv_asset_number = Utils.findRequiredViewAsType(source, R.id.tv_asset_number, "field 'tv_asset_number'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_manage_com = Utils.findRequiredViewAsType(source, R.id.tv_manage_com, "field 'tv_manage_com'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
    target.tv_device_area = Utils.findRequiredViewAsType(source, R.id.tv_device_area, "field 'tv_device_area'", TextView.class);
    target.tvDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'tvDetailRemark'", TextView.class);
    target.rv_channel_list = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rv_channel_list'", RecyclerView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.txtEleSafeNo = Utils.findRequiredViewAsType(source, R.id.tv_ele_safe_no, "field 'txtEleSafeNo'", TextView.class);
    target.txtEleSafeCount = Utils.findRequiredViewAsType(source, R.id.tv_ele_safe_count, "field 'txtEleSafeCount'", TextView.class);
    // The phone view is both a field and a click target, so it is found once, cast, stored, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_device_phone, "field 'tvDevicePhone' and method 'onClick'");
    target.tvDevicePhone = Utils.castView(view, R.id.tv_device_phone, "field 'tvDevicePhone'", TextView.class);
    view2131297314 = view;
    // Clicks pass through a debouncing listener before reaching onClick, so repeated taps in quick
    // succession reach it once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", TextView.class);
    target.tvInstallAddress = Utils.findRequiredViewAsType(source, R.id.tv_install_address, "field 'tvInstallAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal' and method 'onClick'");
    target.btnDeviceWithdrawal = Utils.castView(view, R.id.btn_device_withdrawal, "field 'btnDeviceWithdrawal'", Button.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels of the stop and arm buttons, set later by the fragment, decide what their clicks
    // do.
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
    // The monitor button gets only a listener here; the fragment reaches it through findViewById
    // to change its visibility.
    view = Utils.findRequiredView(source, R.id.btn_monitor, "method 'onClick'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The dismantle, reset and alarm buttons have no field; only their clicks are bound.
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
    DetailSafeEleFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before its fields are nulled.
    this.target = null;

    // After this, any fragment code that reads these fields sees null.
    target.tv_device_state = null;
    target.itemDetailPerson = null;
    target.tv_asset_number = null;
    target.tv_device_name = null;
    target.tv_manage_com = null;
    target.tv_device_address = null;
    target.tv_device_area = null;
    target.tvDetailRemark = null;
    target.rv_channel_list = null;
    target.tvLastTime = null;
    target.txtEleSafeNo = null;
    target.txtEleSafeCount = null;
    target.tvDevicePhone = null;
    target.tvCamera = null;
    target.itemEnvironmentState = null;
    target.tvInstallAddress = null;
    target.btnDeviceWithdrawal = null;
    target.btnDeviceStop = null;
    target.cdDeviceWithdrawal = null;

    // Removing the listeners stops the retained views from calling into the fragment after it is
    // unbound.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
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
