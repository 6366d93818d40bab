/*
 * Connects MenuFragment's inflated layout to its fields and its click handler. The constructor
 * looks up each required view by id, casts the views and assigns the five fields, and sends clicks
 * on nine views to MenuFragment.MenuClick through a DebouncingOnClickListener. It keeps its own
 * reference to every clickable view so that unbind can remove the listeners later. unbind clears
 * the fragment's fields and the listeners, and it may run only once.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.CircleImageView;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MenuFragment target;

  /**
   * Each view field is kept only so that unbind can remove its click listener.
   */
  private View viewInspectionManage;

  private View viewMenu;

  private View viewPersonPhoto;

  private View viewScanLogin;

  private View viewAlarmManage;

  private View viewWorkList;

  private View viewPerson;

  private View viewScreenMonitor;

  private View viewCount;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_inspection_manage, "field 'll_inspection_manage' and method 'MenuClick'");
    target.ll_inspection_manage = Utils.castView(view, R.id.ll_inspection_manage, "field 'll_inspection_manage'", LinearLayout.class);
    viewInspectionManage = view;
    // The debouncing listener drops a repeat click that arrives before the previous one was
    // handled, so a double tap starts only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'MenuClick'");
    target.ll_menu = Utils.castView(view, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_person_photo, "field 'ivPersonPhoto' and method 'MenuClick'");
    target.ivPersonPhoto = Utils.castView(view, R.id.iv_person_photo, "field 'ivPersonPhoto'", CircleImageView.class);
    viewPersonPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    // tvAccount gets a field but no listener, because it is not in MenuClick's id list.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_scan_login, "field 'll_scan_login' and method 'MenuClick'");
    target.ll_scan_login = Utils.castView(view, R.id.ll_scan_login, "field 'll_scan_login'", LinearLayout.class);
    viewScanLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    // These four views are bound only for clicks; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_alarm_manage, "method 'MenuClick'");
    viewAlarmManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_list, "method 'MenuClick'");
    viewWorkList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person, "method 'MenuClick'");
    viewPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen_monitor, "method 'MenuClick'");
    viewScreenMonitor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_count, "method 'MenuClick'");
    viewCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.MenuClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind call throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it no longer refers to the destroyed layout.
    target.ll_inspection_manage = null;
    target.ll_menu = null;
    target.ivPersonPhoto = null;
    target.tvAccount = null;
    target.ll_scan_login = null;

    // Listeners are removed so the views no longer refer to the fragment through the click
    // callbacks.
    viewInspectionManage.setOnClickListener(null);
    viewInspectionManage = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewPersonPhoto.setOnClickListener(null);
    viewPersonPhoto = null;
    viewScanLogin.setOnClickListener(null);
    viewScanLogin = null;
    viewAlarmManage.setOnClickListener(null);
    viewAlarmManage = null;
    viewWorkList.setOnClickListener(null);
    viewWorkList = null;
    viewPerson.setOnClickListener(null);
    viewPerson = null;
    viewScreenMonitor.setOnClickListener(null);
    viewScreenMonitor = null;
    viewCount.setOnClickListener(null);
    viewCount = null;
  }
}
