/*
 * Wires a RoleManagerActivity's five view fields to the views with matching ids and routes clicks
 * on the back icon and the last-menu text to the activity's Exit method. unbind undoes both steps
 * and may be called only once.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class RoleManagerActivity_ViewBinding implements Unbinder {
  private RoleManagerActivity target;

  /**
   * Both click fields keep the views that own listeners, so unbind can detach them.
   */
  private View clickImgLeftIcon;

  private View clickTxtLastMenu;

  @UiThread
  public RoleManagerActivity_ViewBinding(RoleManagerActivity target) {
    // The decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoleManagerActivity_ViewBinding(final RoleManagerActivity target, View source) {
    this.target = target;

    View view;
    // The message string ends up in the exception thrown when the view is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    clickImgLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Exit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    clickTxtLastMenu = view;
    // Both controls share one Exit handler, each wrapped in its own debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Exit(clicked);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightArea = Utils.findRequiredViewAsType(source, R.id.txt_right_area, "field 'txtRightArea'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txtUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail at the null check above.
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightArea = null;
    target.txtUserName = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    clickImgLeftIcon.setOnClickListener(null);
    clickImgLeftIcon = null;
    clickTxtLastMenu.setOnClickListener(null);
    clickTxtLastMenu = null;
  }
}
