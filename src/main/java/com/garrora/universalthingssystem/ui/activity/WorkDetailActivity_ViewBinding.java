/*
 * Performs the ButterKnife binding for WorkDetailActivity. The constructor finds each of the nine
 * DetailLinearView rows by id under a root view and stores it on the activity. unbind later nulls
 * those fields again. A binding can be cleared only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a DetailLinearView. The
    // quoted description names the field in that error, so a layout lacking any one row fails
    // construction outright.
    target.dlv_device_name = Utils.findRequiredViewAsType(source, R.id.dlv_device_name, "field 'dlv_device_name'", DetailLinearView.class);
    target.dlv_asset_num = Utils.findRequiredViewAsType(source, R.id.dlv_asset_num, "field 'dlv_asset_num'", DetailLinearView.class);
    target.dlv_area = Utils.findRequiredViewAsType(source, R.id.dlv_area, "field 'dlv_area'", DetailLinearView.class);
    target.dlv_address = Utils.findRequiredViewAsType(source, R.id.dlv_address, "field 'dlv_address'", DetailLinearView.class);
    target.dlv_com = Utils.findRequiredViewAsType(source, R.id.dlv_com, "field 'dlv_com'", DetailLinearView.class);
    target.dlv_work_result = Utils.findRequiredViewAsType(source, R.id.dlv_work_result, "field 'dlv_work_result'", DetailLinearView.class);
    target.dlv_work_result_value = Utils.findRequiredViewAsType(source, R.id.dlv_work_result_value, "field 'dlv_work_result_value'", DetailLinearView.class);
    target.dlv_work_time = Utils.findRequiredViewAsType(source, R.id.dlv_work_time, "field 'dlv_work_time'", DetailLinearView.class);
    target.dlv_deal_info = Utils.findRequiredViewAsType(source, R.id.dlv_deal_info, "field 'dlv_deal_info'", DetailLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    // Reading and nulling target before touching fields makes a second unbind throw
    // IllegalStateException instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dlv_device_name = null;
    target.dlv_asset_num = null;
    target.dlv_area = null;
    target.dlv_address = null;
    target.dlv_com = null;
    target.dlv_work_result = null;
    target.dlv_work_result_value = null;
    target.dlv_work_time = null;
    target.dlv_deal_info = null;
  }
}
