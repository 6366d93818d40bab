/*
 * Connects ChangePasswordActivity's annotated fields to the views in its layout. Clicks on the
 * back icon, the back-menu text and the change button are routed to the activity's onClick. The
 * constructor looks up each required view by id, casts it to the field's type, and keeps the three
 * clickable views so unbind can detach their listeners. unbind reverses all of this and may run
 * only once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View viewImgLeftIcon;

  private View viewChangePassword;

  private View viewTxtLastMenu;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout, findRequiredView throws an exception naming the field
    // and method instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'onClick'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    // The debouncing listener ignores a rapid repeat tap until it re-enables itself on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldpassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newpassword, "field 'etNewPassword'", EditText.class);
    target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_newpassword2, "field 'etNewPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'changePassword' and method 'onClick'");
    target.changePassword = Utils.castView(view, R.id.change_password, "field 'changePassword'", Button.class);
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.changePasswordTips = Utils.findRequiredViewAsType(source, R.id.change_password_tips, "field 'changePasswordTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'onClick'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.textTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etNewPassword2 = null;
    target.changePassword = null;
    target.changePasswordTips = null;
    target.txtLastMenu = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;
  }
}
