/*
 * Connects MainActivity to its layout through Butter Knife. The constructor looks up each view by
 * resource id under a source view and stores it in the activity's matching field. For clickable
 * views it also installs a debouncing click listener that forwards to the activity's MenuClick.
 * Views that get a listener are kept in this object's own fields, because unbind needs them to
 * detach the listeners. Construction must finish before the activity reads any bound field. unbind
 * reverses the work: it clears the activity's fields, removes every listener and drops the kept
 * views, and it may run only once per binding.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.scrolllayout.ScrollLayout;

/**
 * As an Unbinder, this object has one job after construction, which is unbind; holding it keeps
 * the activity and the kept views reachable until then.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is how unbind
   * detects that it was already called.
   */
  private MainActivity target;

  /**
   * Each field from here down holds one view that got a click listener; it is written in the
   * constructor and read only in unbind, which removes the listener and then nulls the field. The
   * fields for ll_light_switch and ll_light_progress have no matching activity field, so they are
   * the only references the binding keeps to those two views.
   */
  private View ivMenuView;
  private View imgMessageView;
  private View linearLayoutView;
  private View ivClearSearchTextView;
  private View tvCancelSearchView;
  private View ivMapLocateView;
  private View rlCheckListView;
  private View llCheckDetailView;
  private View llDeviceDetailWindowView;
  private View llBleOpenLockView;
  private View llScanOpenLockView;
  private View llWindowContentContainerView;
  private View ivClearBlockView;
  private View rlDeviceSelectedView;
  private View llLightsControlView;
  private View llLightsCompareView;
  private View tvLightOpenView;
  private View tvLightCloseView;
  private View tvLightLightnessView;
  private View llDirectionBtnView;
  private View ivAreaIconView;
  private View llOpenLockView;
  private View llLightSwitchView;
  private View llLightProgressView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the activity window's decor view as the search root, so every id below must exist
    // somewhere in the activity's current content; if the content view is not set yet, the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable for each clickable view: the view is found untyped first, so the same
    // object can be cast into the activity field and also kept in this class for unbind.
    View view;
    // findRequiredViewAsType finds the id under source and casts it; Butter Knife throws
    // IllegalStateException with the quoted description if the id is missing or the type is wrong,
    // so a layout without mv_main fails here rather than later with a null field.
    target.mvMain = Utils.findRequiredViewAsType(source, R.id.mv_main, "field 'mvMain'", MapView.class);
    // For clickable views the lookup and the cast are split: the lookup message names both the
    // field and MenuClick, because both depend on the view existing, while the cast message names
    // only the field, since only the cast cares about the type.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'MenuClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
    // previous click has run on the main thread, so a double tap yields one MenuClick call; that
    // switch is shared by all such listeners, so a near-simultaneous tap on another bound view is
    // dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler in this constructor calls the same MenuClick with the clicked view, so
        // MenuClick must tell sources apart from the view it receives; a new clickable id added
        // here also needs handling there.
        target.MenuClick(p0);
      }
    });
    target.tvCurrentDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_current_device_type, "field 'tvCurrentDeviceType'", TextView.class);
    target.tvBlockSelect = Utils.findRequiredViewAsType(source, R.id.tv_block_select, "field 'tvBlockSelect'", TextView.class);
    target.rlBlockBar = Utils.findRequiredViewAsType(source, R.id.rl_block_bar, "field 'rlBlockBar'", RelativeLayout.class);
    // Same find, cast, keep and listen sequence as ivMenu; the activity field and the kept view
    // must refer to the same object so unbind clears the listener that was actually set.
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'MenuClick'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    imgMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'MenuClick'");
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    linearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // et_search gets no listener, so it has no kept view and unbind only nulls its activity field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search_text, "field 'ivClearSearchText' and method 'MenuClick'");
    target.ivClearSearchText = Utils.castView(view, R.id.iv_clear_search_text, "field 'ivClearSearchText'", ImageView.class);
    ivClearSearchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'MenuClick'");
    target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
    tvCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.llSearchBar = Utils.findRequiredViewAsType(source, R.id.ll_search_bar, "field 'llSearchBar'", LinearLayout.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.srfList = Utils.findRequiredViewAsType(source, R.id.srf_list, "field 'srfList'", SwipeRefreshLayout.class);
    target.rlListContainer = Utils.findRequiredViewAsType(source, R.id.rl_list_container, "field 'rlListContainer'", RelativeLayout.class);
    // Like the other clickable views, iv_map_locate must be found and kept before its listener is
    // set, or unbind would have no reference through which to remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_map_locate, "field 'ivMapLocate' and method 'MenuClick'");
    target.ivMapLocate = Utils.castView(view, R.id.iv_map_locate, "field 'ivMapLocate'", ImageView.class);
    ivMapLocateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.tvCheckList = Utils.findRequiredViewAsType(source, R.id.tv_check_list, "field 'tvCheckList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_check_list, "field 'rlCheckList' and method 'MenuClick'");
    target.rlCheckList = Utils.castView(view, R.id.rl_check_list, "field 'rlCheckList'", RelativeLayout.class);
    rlCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.ivCornerIcon = Utils.findRequiredViewAsType(source, R.id.iv_corner_icon, "field 'ivCornerIcon'", ImageView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.llDeviceTypeBg = Utils.findRequiredViewAsType(source, R.id.ll_device_type_bg, "field 'llDeviceTypeBg'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.tvDeviceNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_device_num_title, "field 'tvDeviceNumTitle'", TextView.class);
    target.tvDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_device_num, "field 'tvDeviceNum'", TextView.class);
    target.tvBlock = Utils.findRequiredViewAsType(source, R.id.tv_block, "field 'tvBlock'", TextView.class);
    target.llDirection = Utils.findRequiredViewAsType(source, R.id.ll_direction, "field 'llDirection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_check_detail, "field 'llCheckDetail' and method 'MenuClick'");
    target.llCheckDetail = Utils.castView(view, R.id.ll_check_detail, "field 'llCheckDetail'", LinearLayout.class);
    llCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_detail_window, "field 'llDeviceDetailWindow' and method 'MenuClick'");
    target.llDeviceDetailWindow = Utils.castView(view, R.id.ll_device_detail_window, "field 'llDeviceDetailWindow'", LinearLayout.class);
    llDeviceDetailWindowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // leftMenu and dlMain are bound only as fields; this class adds no listener to either of them.
    target.leftMenu = Utils.findRequiredViewAsType(source, R.id.left_menu, "field 'leftMenu'", FrameLayout.class);
    target.dlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'dlMain'", DrawerLayout.class);
    target.tv_block_title = Utils.findRequiredViewAsType(source, R.id.tv_block_title, "field 'tv_block_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ble_open_lock, "field 'll_ble_open_lock' and method 'MenuClick'");
    target.ll_ble_open_lock = Utils.castView(view, R.id.ll_ble_open_lock, "field 'll_ble_open_lock'", LinearLayout.class);
    llBleOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_open_lock, "field 'll_scan_open_lock' and method 'MenuClick'");
    target.ll_scan_open_lock = Utils.castView(view, R.id.ll_scan_open_lock, "field 'll_scan_open_lock'", LinearLayout.class);
    llScanOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_window_content_container, "field 'll_window_content_container' and method 'MenuClick'");
    target.ll_window_content_container = Utils.castView(view, R.id.ll_window_content_container, "field 'll_window_content_container'", LinearLayout.class);
    llWindowContentContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_block, "field 'iv_clear_block' and method 'MenuClick'");
    target.iv_clear_block = Utils.castView(view, R.id.iv_clear_block, "field 'iv_clear_block'", ImageView.class);
    ivClearBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // iv_light_switch gets only a field, while the separate id ll_light_switch near the end of the
    // constructor gets a listener without a field; the two are bound independently.
    target.ivLightSwitch = Utils.findRequiredViewAsType(source, R.id.iv_light_switch, "field 'ivLightSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_device_selected, "field 'rlDeviceSelected' and method 'MenuClick'");
    target.rlDeviceSelected = Utils.castView(view, R.id.rl_device_selected, "field 'rlDeviceSelected'", RelativeLayout.class);
    rlDeviceSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lights_control, "field 'llLightsControl' and method 'MenuClick'");
    target.llLightsControl = Utils.castView(view, R.id.ll_lights_control, "field 'llLightsControl'", LinearLayout.class);
    llLightsControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lights_compare, "field 'llLightsCompare' and method 'MenuClick'");
    target.llLightsCompare = Utils.castView(view, R.id.ll_lights_compare, "field 'llLightsCompare'", LinearLayout.class);
    llLightsCompareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llLightBtnControl = Utils.findRequiredViewAsType(source, R.id.ll_light_btn_control, "field 'llLightBtnControl'", LinearLayout.class);
    // tv_light_open, tv_light_close and tv_light_lightness each have their own kept view;
    // MenuClick receives the exact view that was clicked, so the three can be told apart even
    // though they share one handler.
    view = Utils.findRequiredView(source, R.id.tv_light_open, "field 'tvLightOpen' and method 'MenuClick'");
    target.tvLightOpen = Utils.castView(view, R.id.tv_light_open, "field 'tvLightOpen'", TextView.class);
    tvLightOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_close, "field 'tvLightClose' and method 'MenuClick'");
    target.tvLightClose = Utils.castView(view, R.id.tv_light_close, "field 'tvLightClose'", TextView.class);
    tvLightCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_light_lightness, "field 'tvLightLightness' and method 'MenuClick'");
    target.tvLightLightness = Utils.castView(view, R.id.tv_light_lightness, "field 'tvLightLightness'", TextView.class);
    tvLightLightnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    target.llLightBoxHandle = Utils.findRequiredViewAsType(source, R.id.ll_light_box_handle, "field 'llLightBoxHandle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_direction_btn, "field 'llDirectionBtn' and method 'MenuClick'");
    target.llDirectionBtn = Utils.castView(view, R.id.ll_direction_btn, "field 'llDirectionBtn'", LinearLayout.class);
    llDirectionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_area_icon, "field 'ivAreaIcon' and method 'MenuClick'");
    target.ivAreaIcon = Utils.castView(view, R.id.iv_area_icon, "field 'ivAreaIcon'", ImageView.class);
    ivAreaIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // The scrollLayout field receives the view with id sl_list_container; the field name and the
    // id differ, so search the layout by the id, not by the field name.
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.sl_list_container, "field 'scrollLayout'", ScrollLayout.class);
    target.imgArrowList = Utils.findRequiredViewAsType(source, R.id.img_arrow_list, "field 'imgArrowList'", ImageView.class);
    target.rvDeviceListHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_device_list_horizontal, "field 'rvDeviceListHorizontal'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_open_lock, "field 'llOpenLock' and method 'MenuClick'");
    target.llOpenLock = Utils.castView(view, R.id.ll_open_lock, "field 'llOpenLock'", LinearLayout.class);
    llOpenLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // ll_light_switch is found only to attach the listener, so its message names only MenuClick
    // and the activity has no field for it; llLightSwitchView is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ll_light_switch, "method 'MenuClick'");
    llLightSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MenuClick(p0);
      }
    });
    // If any required lookup above throws, the constructor stops partway: fields and listeners
    // bound before that point stay set on the activity, and no Unbinder is returned to undo them.
    view = Utils.findRequiredView(source, R.id.ll_light_progress, "method 'MenuClick'");
    llLightProgressView = view;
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
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity while a second call sees null and throws IllegalStateException instead of
    // clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor set, in the same order; after this the activity
    // holds no bound views, and activity code that still reads these fields gets null.
    target.mvMain = null;
    target.ivMenu = null;
    target.tvCurrentDeviceType = null;
    target.tvBlockSelect = null;
    target.rlBlockBar = null;
    target.imgMessage = null;
    target.linearLayout = null;
    target.etSearch = null;
    target.ivClearSearchText = null;
    target.rlSearchBar = null;
    target.tvCancelSearch = null;
    target.llSearchBar = null;
    target.rvDeviceList = null;
    target.srfList = null;
    target.rlListContainer = null;
    target.ivMapLocate = null;
    target.tvCheckList = null;
    target.rlCheckList = null;
    target.ivCornerIcon = null;
    target.tvDeviceType = null;
    target.llDeviceTypeBg = null;
    target.tvTime = null;
    target.tvDeviceState = null;
    target.tvDeviceNumTitle = null;
    target.tvDeviceNum = null;
    target.tvBlock = null;
    target.llDirection = null;
    target.llCheckDetail = null;
    target.llDeviceDetailWindow = null;
    target.leftMenu = null;
    target.dlMain = null;
    target.tv_block_title = null;
    target.ll_ble_open_lock = null;
    target.ll_scan_open_lock = null;
    target.ll_window_content_container = null;
    target.iv_clear_block = null;
    target.ivLightSwitch = null;
    target.rlDeviceSelected = null;
    target.llLightsControl = null;
    target.llLightsCompare = null;
    target.tvDistance = null;
    target.llLightBtnControl = null;
    target.tvLightOpen = null;
    target.tvLightClose = null;
    target.tvLightLightness = null;
    target.llLightBoxHandle = null;
    target.llDirectionBtn = null;
    target.ivAreaIcon = null;
    target.scrollLayout = null;
    target.imgArrowList = null;
    target.rvDeviceListHorizontal = null;
    target.llOpenLock = null;

    // Listeners are removed explicitly because each anonymous listener captures the final target
    // parameter; a view that outlived the binding would otherwise keep the activity reachable and
    // could still call MenuClick.
    ivMenuView.setOnClickListener(null);
    // Each kept view is nulled right after its listener is removed; the check at the top stops a
    // second unbind from reaching these calls, which would otherwise throw NullPointerException on
    // the nulled fields.
    ivMenuView = null;
    imgMessageView.setOnClickListener(null);
    imgMessageView = null;
    linearLayoutView.setOnClickListener(null);
    linearLayoutView = null;
    ivClearSearchTextView.setOnClickListener(null);
    ivClearSearchTextView = null;
    tvCancelSearchView.setOnClickListener(null);
    tvCancelSearchView = null;
    ivMapLocateView.setOnClickListener(null);
    ivMapLocateView = null;
    rlCheckListView.setOnClickListener(null);
    rlCheckListView = null;
    llCheckDetailView.setOnClickListener(null);
    llCheckDetailView = null;
    llDeviceDetailWindowView.setOnClickListener(null);
    llDeviceDetailWindowView = null;
    llBleOpenLockView.setOnClickListener(null);
    llBleOpenLockView = null;
    llScanOpenLockView.setOnClickListener(null);
    llScanOpenLockView = null;
    llWindowContentContainerView.setOnClickListener(null);
    llWindowContentContainerView = null;
    ivClearBlockView.setOnClickListener(null);
    ivClearBlockView = null;
    rlDeviceSelectedView.setOnClickListener(null);
    rlDeviceSelectedView = null;
    llLightsControlView.setOnClickListener(null);
    llLightsControlView = null;
    llLightsCompareView.setOnClickListener(null);
    llLightsCompareView = null;
    tvLightOpenView.setOnClickListener(null);
    tvLightOpenView = null;
    tvLightCloseView.setOnClickListener(null);
    tvLightCloseView = null;
    tvLightLightnessView.setOnClickListener(null);
    tvLightLightnessView = null;
    llDirectionBtnView.setOnClickListener(null);
    llDirectionBtnView = null;
    ivAreaIconView.setOnClickListener(null);
    ivAreaIconView = null;
    llOpenLockView.setOnClickListener(null);
    llOpenLockView = null;
    // The two listener-only views are cleared last, matching the order in which they were bound;
    // this is the only place their listeners are removed.
    llLightSwitchView.setOnClickListener(null);
    llLightSwitchView = null;
    llLightProgressView.setOnClickListener(null);
    llLightProgressView = null;
  }
}
