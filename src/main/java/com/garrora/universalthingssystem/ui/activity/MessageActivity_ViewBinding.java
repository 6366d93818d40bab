package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Binds MessageActivity's views by id and wires their click handlers. unbind reverses every one of
 * these assignments.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View view2131296612;

  private View view2131297478;

  private View view2131296880;

  private View view2131296916;

  private View view2131296948;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the activity's decor view. The layout must already have been set with
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names both the
    // field and the method. castView throws in the same way if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imgLeftIcon, "field 'imgLeftIcon' and method 'Exit'");
    target.imgLeftIcon = Utils.castView(view, R.id.imgLeftIcon, "field 'imgLeftIcon'", ImageView.class);
    // Kept so that unbind can clear this view's click listener later.
    view2131296612 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call Exit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_lastMenu, "field 'txtLastMenu' and method 'Exit'");
    target.txtLastMenu = Utils.castView(view, R.id.txt_lastMenu, "field 'txtLastMenu'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Exit(p0);
      }
    });
    // Views without click handlers are found and type-checked in a single call.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", TextView.class);
    target.txtRightMenu = Utils.findRequiredViewAsType(source, R.id.txt_rightMenu, "field 'txtRightMenu'", TextView.class);
    target.imgAlarmPic = Utils.findRequiredViewAsType(source, R.id.img_alarm_pic, "field 'imgAlarmPic'", ImageView.class);
    target.tvAlarmTitle = Utils.findRequiredViewAsType(source, R.id.tv_alarm_title, "field 'tvAlarmTitle'", TextView.class);
    target.tvAlarmDate = Utils.findRequiredViewAsType(source, R.id.tv_alarm_date, "field 'tvAlarmDate'", TextView.class);
    target.tvAlarmMsg = Utils.findRequiredViewAsType(source, R.id.tv_alarm_msg, "field 'tvAlarmMsg'", TextView.class);
    target.imgInstallPic = Utils.findRequiredViewAsType(source, R.id.img_install_pic, "field 'imgInstallPic'", ImageView.class);
    target.tvInstallTitle = Utils.findRequiredViewAsType(source, R.id.tv_install_title, "field 'tvInstallTitle'", TextView.class);
    target.tvInstallDate = Utils.findRequiredViewAsType(source, R.id.tv_install_date, "field 'tvInstallDate'", TextView.class);
    target.tvInstallMsg = Utils.findRequiredViewAsType(source, R.id.tv_install_msg, "field 'tvInstallMsg'", TextView.class);
    target.imgSystemPic = Utils.findRequiredViewAsType(source, R.id.img_system_pic, "field 'imgSystemPic'", ImageView.class);
    target.tvSystemTitle = Utils.findRequiredViewAsType(source, R.id.tv_system_title, "field 'tvSystemTitle'", TextView.class);
    target.tvSystemDate = Utils.findRequiredViewAsType(source, R.id.tv_system_date, "field 'tvSystemDate'", TextView.class);
    target.tvSystemMsg = Utils.findRequiredViewAsType(source, R.id.tv_system_msg, "field 'tvSystemMsg'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // All three row containers route to the same onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_alarm, "field 'llAlarm' and method 'onClick'");
    target.llAlarm = Utils.castView(view, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_install, "field 'llInstall' and method 'onClick'");
    target.llInstall = Utils.castView(view, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_system, "field 'llSystem' and method 'onClick'");
    target.llSystem = Utils.castView(view, R.id.ll_system, "field 'llSystem'", LinearLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMessageNoData = Utils.findRequiredViewAsType(source, R.id.img_message_no_data, "field 'imgMessageNoData'", ImageView.class);
    target.tvAlarmPoint = Utils.findRequiredViewAsType(source, R.id.tv_alarm_point, "field 'tvAlarmPoint'", TextView.class);
    target.tvInstallPoint = Utils.findRequiredViewAsType(source, R.id.tv_install_point, "field 'tvInstallPoint'", TextView.class);
    target.tvSystemPoint = Utils.findRequiredViewAsType(source, R.id.tv_system_point, "field 'tvSystemPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. This check relies on target being
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.imgLeftIcon = null;
    target.txtLastMenu = null;
    target.textTitle = null;
    target.txtRightMenu = null;
    target.imgAlarmPic = null;
    target.tvAlarmTitle = null;
    target.tvAlarmDate = null;
    target.tvAlarmMsg = null;
    target.imgInstallPic = null;
    target.tvInstallTitle = null;
    target.tvInstallDate = null;
    target.tvInstallMsg = null;
    target.imgSystemPic = null;
    target.tvSystemTitle = null;
    target.tvSystemDate = null;
    target.tvSystemMsg = null;
    target.swipeRefresh = null;
    target.llAlarm = null;
    target.llInstall = null;
    target.llSystem = null;
    target.imgMessageNoData = null;
    target.tvAlarmPoint = null;
    target.tvInstallPoint = null;
    target.tvSystemPoint = null;

    // Removing the listeners releases the anonymous classes that capture target. After this, the
    // views no longer keep the activity reachable.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
