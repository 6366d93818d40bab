/*
 * Connects InspectionManageActivity's fields and clicks to its layout. The constructor looks up
 * each required view in the given root, stores it in the activity's matching field and, for the
 * six clickable views, installs a debouncing listener that forwards to MenuClick. unbind undoes
 * this exactly once: it clears the fields and listeners, and a second call throws because the
 * target is already null.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;

public class InspectionManageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private InspectionManageActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; the back icon has no
   * field in the activity, so viewBack is the only reference to it.
   */
  private View viewMapLocate;

  private View viewAutoInspectionBtn;

  private View viewCloseInspection;

  private View viewRepairListBtn;

  private View viewMenu;

  private View viewBack;

  @UiThread
  public InspectionManageActivity_ViewBinding(InspectionManageActivity target) {
    // Uses the window's decor view as the root in which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionManageActivity_ViewBinding(final InspectionManageActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the given description if the id is missing or the view has another type, so a
    // layout change shows up immediately in onCreate.
    target.mv_inspection = Utils.findRequiredViewAsType(source, R.id.mv_inspection, "field 'mv_inspection'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_map_locate, "field 'iv_map_locate' and method 'MenuClick'");
    target.iv_map_locate = Utils.castView(view, R.id.iv_map_locate, "field 'iv_map_locate'", ImageView.class);
    viewMapLocate = view;
    // The debouncing listener ignores rapid repeat clicks before passing the view to MenuClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_inspection_btn, "field 'll_auto_inspection_btn' and method 'MenuClick'");
    target.ll_auto_inspection_btn = Utils.castView(view, R.id.ll_auto_inspection_btn, "field 'll_auto_inspection_btn'", LinearLayout.class);
    viewAutoInspectionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.rl_inspection_bar = Utils.findRequiredViewAsType(source, R.id.rl_inspection_bar, "field 'rl_inspection_bar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_inspection, "field 'iv_close_inspection' and method 'MenuClick'");
    target.iv_close_inspection = Utils.castView(view, R.id.iv_close_inspection, "field 'iv_close_inspection'", ImageView.class);
    viewCloseInspection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_repair_list_btn, "field 'll_repair_list_btn' and method 'MenuClick'");
    target.ll_repair_list_btn = Utils.castView(view, R.id.ll_repair_list_btn, "field 'll_repair_list_btn'", LinearLayout.class);
    viewRepairListBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'MenuClick'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    viewMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Only a click binding is made for the back icon, which is why the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'MenuClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectionManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // running twice.
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.mv_inspection = null;
    target.iv_map_locate = null;
    target.ll_auto_inspection_btn = null;
    target.rl_inspection_bar = null;
    target.iv_close_inspection = null;
    target.ll_repair_list_btn = null;
    target.tv_menu = null;
    target.tv_title = null;

    // Removing the listeners drops their references to the activity, and nulling the views
    // releases them.
    viewMapLocate.setOnClickListener(null);
    viewMapLocate = null;
    viewAutoInspectionBtn.setOnClickListener(null);
    viewAutoInspectionBtn = null;
    viewCloseInspection.setOnClickListener(null);
    viewCloseInspection = null;
    viewRepairListBtn.setOnClickListener(null);
    viewRepairListBtn = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
