/*
 * Binds every annotated view field of WorkOrderDealInfoActivity to the view with the matching id
 * under a given root, and unbind sets all of them back to null. No click listeners are attached
 * here; the activity sets its own in code. Binding expects the layout to contain all fifteen ids
 * and throws at the first one it cannot find or cast.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class WorkOrderDealInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private WorkOrderDealInfoActivity target;

  @UiThread
  public WorkOrderDealInfoActivity_ViewBinding(WorkOrderDealInfoActivity target) {
    // The decor view is the top of the window's hierarchy, so any view added through
    // setContentView is found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkOrderDealInfoActivity_ViewBinding(WorkOrderDealInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // quoted text identifies the field in that message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rl_common_title, "field 'rlCommonTitle'", RelativeLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvDealWay = Utils.findRequiredViewAsType(source, R.id.tv_deal_way, "field 'tvDealWay'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.rvAssigned = Utils.findRequiredViewAsType(source, R.id.rv_assigned, "field 'rvAssigned'", RecyclerView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivAudio = Utils.findRequiredViewAsType(source, R.id.iv_audio, "field 'ivAudio'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkOrderDealInfoActivity target = this.target;
    // Calling unbind a second time throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so any later access to
    // them reads null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvMenu = null;
    target.ivIcon = null;
    target.rlCommonTitle = null;
    target.tvConfirm = null;
    target.tvDealWay = null;
    target.tvMessage = null;
    target.tvFinishTime = null;
    target.llMessage = null;
    target.rvAssigned = null;
    target.img1 = null;
    target.img2 = null;
    target.ivVideo = null;
    target.ivAudio = null;
  }
}
