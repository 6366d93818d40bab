/*
 * Binds UserSettingActivity's views from a source view tree into its fields, and routes clicks on
 * the back icon and the last-menu text to Exit. The switches are bound without listeners, because
 * the activity attaches its own in init. unbind may run once: it clears the fields, detaches both
 * click listeners and drops the target.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  private View viewImgLeftIcon;

  private View viewTxtLastMenu;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views forward to Exit, which finishes the activity. The description string
    // names the field and method in the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    viewImgLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Exit(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    viewTxtLastMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Exit(v);
      }
    });
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    // No listener is set on the switches here; init adds change and click listeners after
    // ButterKnife.bind returns.
    target.switchMessageTalk = Utils.findRequiredViewAsType(source, R.id.switch_messageTalk, "field 'switchMessageTalk'", Switch.class);
    target.switchPageLoad = Utils.findRequiredViewAsType(source, R.id.switch_page_load, "field 'switchPageLoad'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.switchMessageTalk = null;
    target.switchPageLoad = null;

    // The listeners are detached through the saved views, because the target's fields have already
    // been set to null.
    viewImgLeftIcon.setOnClickListener(null);
    viewImgLeftIcon = null;
    viewTxtLastMenu.setOnClickListener(null);
    viewTxtLastMenu = null;
  }
}
