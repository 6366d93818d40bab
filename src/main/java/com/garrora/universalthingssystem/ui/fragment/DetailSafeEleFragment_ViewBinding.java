/*
 * Binds the views of a DetailSafeEleFragment layout to the fragment's fields and clears them
 * again. The constructor finds thirteen views in the given root by resource id and assigns each
 * one, typed, to a field of the target. unbind() later sets those same fields to null. A second
 * unbind() on the same object throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class DetailSafeEleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets this to null, and that is how a repeated unbind is
   * detected.
   */
  private DetailSafeEleFragment target;

  /**
   * Every lookup is required. If the root lacks the id, or the view is not of the stated class,
   * the lookup throws and the quoted text names the field.
   */
  @UiThread
  public DetailSafeEleFragment_ViewBinding(DetailSafeEleFragment target, View source) {
    this.target = target;

    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.switch_device = Utils.findRequiredViewAsType(source, R.id.switch_device, "field 'switch_device'", Switch.class);
    target.tv_asset_number = Utils.findRequiredViewAsType(source, R.id.tv_asset_number, "field 'tv_asset_number'", TextView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_manage_com = Utils.findRequiredViewAsType(source, R.id.tv_manage_com, "field 'tv_manage_com'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.tv_device_address, "field 'tv_device_address'", TextView.class);
    target.tv_device_area = Utils.findRequiredViewAsType(source, R.id.tv_device_area, "field 'tv_device_area'", TextView.class);
    target.rv_channel_list = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rv_channel_list'", RecyclerView.class);
    target.txtHeartHistory = Utils.findRequiredViewAsType(source, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    target.txtEleSafeNo = Utils.findRequiredViewAsType(source, R.id.tv_ele_safe_no, "field 'txtEleSafeNo'", TextView.class);
    target.txtEleSafeCount = Utils.findRequiredViewAsType(source, R.id.tv_ele_safe_count, "field 'txtEleSafeCount'", TextView.class);
    target.tvDevicePhone = Utils.findRequiredViewAsType(source, R.id.tv_device_phone, "field 'tvDevicePhone'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view is released. A
    // second call therefore sees null and throws instead of clearing twice.
    DetailSafeEleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the destroyed view tree be collected while the fragment
    // object lives on.
    target.tv_device_state = null;
    target.switch_device = null;
    target.tv_asset_number = null;
    target.tv_device_name = null;
    target.tv_manage_com = null;
    target.tv_device_address = null;
    target.tv_device_area = null;
    target.rv_channel_list = null;
    target.txtHeartHistory = null;
    target.txtEleSafeNo = null;
    target.txtEleSafeCount = null;
    target.tvDevicePhone = null;
    target.tvCamera = null;
  }
}
