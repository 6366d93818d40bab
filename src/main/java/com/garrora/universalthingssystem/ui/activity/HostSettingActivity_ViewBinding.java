/*
 * Connects HostSettingActivity's fields to the views in its layout by resource id and attaches
 * click handlers for its exit method. Construction looks up each required view, casts it to the
 * field's type and assigns it, keeping the three clickable views so their listeners can be removed
 * later. unbind clears every field and listener and may run only once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class HostSettingActivity_ViewBinding implements Unbinder {
  private HostSettingActivity target;

  private View imgLeftIconView;

  private View txtLastMenuView;

  private View btnCancelView;

  /**
   * Uses the window's decor view as the root, so lookups cover the whole activity layout;
   * setContentView must already have run.
   */
  @UiThread
  public HostSettingActivity_ViewBinding(HostSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HostSettingActivity_ViewBinding(final HostSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    imgLeftIconView = view;
    // Clicks go through a debouncing listener, so repeated taps in quick succession do not call
    // exit more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    txtLastMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept by the
    // binding.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.radioButtonHttp = Utils.findRequiredViewAsType(source, R.id.radioButton_http, "field 'radioButtonHttp'", RadioButton.class);
    target.radioButtonHttps = Utils.findRequiredViewAsType(source, R.id.radioButton_https, "field 'radioButtonHttps'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.txtIp = Utils.findRequiredViewAsType(source, R.id.txt_ip, "field 'txtIp'", TextView.class);
    target.edtHostIp = Utils.findRequiredViewAsType(source, R.id.edt_hostIp, "field 'edtHostIp'", EditText.class);
    target.tvPort = Utils.findRequiredViewAsType(source, R.id.tv_port, "field 'tvPort'", TextView.class);
    target.edtHostPort = Utils.findRequiredViewAsType(source, R.id.edt_hostPort, "field 'edtHostPort'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'exit'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exit(clickedView);
      }
    });
    target.llAddEdit = Utils.findRequiredViewAsType(source, R.id.ll_add_edit, "field 'llAddEdit'", LinearLayout.class);
    target.listIpAddress = Utils.findRequiredViewAsType(source, R.id.list_ipAddress, "field 'listIpAddress'", ListView.class);
    target.SetItemAll = Utils.findRequiredViewAsType(source, R.id.SetItemAll, "field 'SetItemAll'", RelativeLayout.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HostSettingActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.radioButtonHttp = null;
    target.radioButtonHttps = null;
    target.radioGroup = null;
    target.txtIp = null;
    target.edtHostIp = null;
    target.tvPort = null;
    target.edtHostPort = null;
    target.btnSubmit = null;
    target.btnCancel = null;
    target.llAddEdit = null;
    target.listIpAddress = null;
    target.SetItemAll = null;
    target.txtRightMenu = null;

    // Detaches the listeners so the views no longer hold a reference to the activity through exit.
    imgLeftIconView.setOnClickListener(null);
    imgLeftIconView = null;
    txtLastMenuView.setOnClickListener(null);
    txtLastMenuView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
