/*
 * Binds PersonActivity's views by resource id. The constructor stores three title-bar text views
 * and one ItemLinearLayoutView into the activity's fields. It also attaches a click listener to
 * nine views, each forwarding to target.onViewClicked, and keeps each of those views in a private
 * field. unbind reverses both steps: it clears the activity's fields, detaches every listener and
 * drops the kept views. The constructor needs the activity's layout already in place, and unbind
 * works only once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.ItemLinearLayoutView;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is null after unbind, which is how a second unbind
   * call is detected.
   */
  private PersonActivity target;

  /**
   * Each view reference is held only so unbind can detach its listener. Of these nine, only
   * item_check_new_version is also written to a field on the activity.
   */
  private View viewCheckNewVersion;

  private View viewCommonSet;

  private View viewChangePassword;

  private View viewRoleSet;

  private View viewCleanData;

  private View viewUserHelp;

  private View viewFeedbackContent;

  private View viewLoginOut;

  private View viewLeftIcon;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window content.
    // The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an error naming the field when the id is absent or the view has
    // another type, rather than leaving a null field on the activity.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.txtLastMenu = Utils.findRequiredViewAsType(source, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    // This view is both a field and a click target. It is fetched once untyped, cast for the
    // field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.item_check_new_version, "field 'item_check_new_version' and method 'onViewClicked'");
    target.item_check_new_version = Utils.castView(view, R.id.item_check_new_version, "field 'item_check_new_version'", ItemLinearLayoutView.class);
    viewCheckNewVersion = view;
    // The debouncing listener suppresses a rapid repeat click, so one double tap does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nine listeners call the same handler, so the activity must tell the clicked view
        // apart by the id of v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_common_set, "method 'onViewClicked'");
    viewCommonSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_change_password, "method 'onViewClicked'");
    viewChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_role_set, "method 'onViewClicked'");
    viewRoleSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clean_data, "method 'onViewClicked'");
    viewCleanData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_user_help, "method 'onViewClicked'");
    viewUserHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_feedback_content, "method 'onViewClicked'");
    viewFeedbackContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ll_login_out, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "method 'onViewClicked'");
    viewLeftIcon = view;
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
    PersonActivity target = this.target;
    // A second unbind fails here with IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.txtRightMenu = null;
    target.txtLastMenu = null;
    target.item_check_new_version = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    viewCheckNewVersion.setOnClickListener(null);
    viewCheckNewVersion = null;
    viewCommonSet.setOnClickListener(null);
    viewCommonSet = null;
    viewChangePassword.setOnClickListener(null);
    viewChangePassword = null;
    viewRoleSet.setOnClickListener(null);
    viewRoleSet = null;
    viewCleanData.setOnClickListener(null);
    viewCleanData = null;
    viewUserHelp.setOnClickListener(null);
    viewUserHelp = null;
    viewFeedbackContent.setOnClickListener(null);
    viewFeedbackContent = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewLeftIcon.setOnClickListener(null);
    viewLeftIcon = null;
  }
}
