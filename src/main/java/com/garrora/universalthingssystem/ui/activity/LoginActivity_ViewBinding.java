/*
 * Links LoginActivity's annotated fields to views in its layout, sends clicks on the login and
 * IP-setting views to MenuClick, and undoes all of this in unbind. The one-argument constructor
 * searches the activity's decor view, so it must run after setContentView.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296802;

  private View view2131297363;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in its message, if the id is absent or the
    // view is not of the expected class.
    target.tv_app_name = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_app_name'", TextView.class);
    target.cbxPwd = Utils.findRequiredViewAsType(source, R.id.cbx_pwd, "field 'cbxPwd'", CheckBox.class);
    target.imgCompanyIcon = Utils.findRequiredViewAsType(source, R.id.img_company_icon, "field 'imgCompanyIcon'", ImageView.class);
    target.et_use_name = Utils.findRequiredViewAsType(source, R.id.et_use_name, "field 'et_use_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_in, "field 'tv_login_in' and method 'MenuClick'");
    target.tv_login_in = Utils.castView(view, R.id.tv_login_in, "field 'tv_login_in'", TextView.class);
    // Kept so unbind can remove this listener later.
    view2131297363 = view;
    // DebouncingOnClickListener ignores further clicks until a posted re-enable runs after the
    // first. A fast double tap therefore does not send two login requests or open the settings
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MenuClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ip_setting, "field 'iv_ip_setting' and method 'MenuClick'");
    target.iv_ip_setting = Utils.castView(view, R.id.iv_ip_setting, "field 'iv_ip_setting'", ImageView.class);
    view2131296802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.MenuClick(v);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.rlCoverWhite = Utils.findRequiredViewAsType(source, R.id.rl_cover_white, "field 'rlCoverWhite'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_name = null;
    target.cbxPwd = null;
    target.imgCompanyIcon = null;
    target.et_use_name = null;
    target.et_password = null;
    target.tv_login_in = null;
    target.iv_ip_setting = null;
    target.iv_logo = null;
    target.rlCoverWhite = null;

    // Clearing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    view2131297363.setOnClickListener(null);
    view2131297363 = null;
    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
