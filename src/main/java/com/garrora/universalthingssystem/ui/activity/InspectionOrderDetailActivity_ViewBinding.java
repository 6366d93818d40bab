/*
 * Binds the activity's annotated view fields. The constructor looks up each view by id under a
 * root view, checks its type and stores it in the matching field. unbind drops the activity
 * reference and nulls every field, and a second call throws.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class InspectionOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InspectionOrderDetailActivity target;

  @UiThread
  public InspectionOrderDetailActivity_ViewBinding(InspectionOrderDetailActivity target) {
    // Uses the window's decor view as the root, so the whole content view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionOrderDetailActivity_ViewBinding(InspectionOrderDetailActivity target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type makes the lookup fail with an error naming the
    // quoted field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvAlarmCause = Utils.findRequiredViewAsType(source, R.id.tv_alarm_cause, "field 'tvAlarmCause'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvInspectionResult = Utils.findRequiredViewAsType(source, R.id.tv_inspection_result, "field 'tvInspectionResult'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.ll_to_check_detail_bar = Utils.findRequiredViewAsType(source, R.id.ll_to_check_detail_bar, "field 'll_to_check_detail_bar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionOrderDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise go unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.ivIcon = null;
    target.rlCommonTitle = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvArea = null;
    target.tv = null;
    target.tvAddress = null;
    target.tvUnit = null;
    target.tvAlarmCause = null;
    target.tvStartTime = null;
    target.tvInspectionResult = null;
    target.llDetail = null;
    target.ll_to_check_detail_bar = null;
  }
}
