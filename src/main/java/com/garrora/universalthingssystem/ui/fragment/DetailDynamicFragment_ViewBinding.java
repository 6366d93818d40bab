/*
 * Connects a DetailDynamicFragment to the views of an inflated layout for Butter Knife. The
 * constructor looks up each id under source, checks its type and stores it in the matching
 * fragment field. For three of those views it also installs a debouncing listener that forwards
 * clicks to the fragment's single onClick. unbind reverses this: it clears every field it set,
 * detaches the three listeners and drops the target, so it can succeed only once per binding.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

public class DetailDynamicFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
   * spent.
   */
  private DetailDynamicFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners. Those listeners
   * capture target, so leaving them attached keeps the fragment reachable from its views.
   */
  private View txtHeartHistoryView;

  private View llCheckPathView;

  private View itemMonitorView;

  /**
   * Must run on the main thread. Every lookup is required: an id missing under source makes Butter
   * Knife throw with the quoted field description, so the layout must contain all of these ids
   * before the fragment can bind.
   */
  @UiThread
  public DetailDynamicFragment_ViewBinding(DetailDynamicFragment target, View source) {
    this.target = target;

    View view;
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
    // Field itemDetailState is bound to the item_device_state id, not to an item_detail_ id like
    // its neighbours.
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", DetailLinearView.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_detail_create_time, "field 'itemCreateTime'", DetailLinearView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
    target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
    // The view is looked up untyped first because it is needed twice, as the typed field and as
    // the click source. castView then checks that it really is a TextView.
    view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
    target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    txtHeartHistoryView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after the
    // previous one, so rapid taps do not reach onClick twice. All three clickable views share the
    // fragment's onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
    target.itemHeartTime = Utils.findRequiredViewAsType(source, R.id.item_heart_time, "field 'itemHeartTime'", DetailLinearView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
    // Follows the same pattern as the heart-history view: a typed field plus a forwarded click.
    view = Utils.findRequiredView(source, R.id.ll_check_path, "field 'll_check_path' and method 'onClick'");
    target.ll_check_path = Utils.castView(view, R.id.ll_check_path, "field 'll_check_path'", LinearLayout.class);
    llCheckPathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_item_container = Utils.findRequiredViewAsType(source, R.id.ll_item_container, "field 'll_item_container'", LinearLayout.class);
    target.rv_pic_list = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rv_pic_list'", RecyclerView.class);
    target.ll_pic_container = Utils.findRequiredViewAsType(source, R.id.ll_pic_container, "field 'll_pic_container'", LinearLayout.class);
    target.tv_check_device_path = Utils.findRequiredViewAsType(source, R.id.tv_check_device_path, "field 'tv_check_device_path'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
    target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
    itemMonitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mItemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'mItemDetailPhone'", DetailLinearView.class);
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
  }

  /**
   * Meant to be called once, when the fragment's view goes away.
   */
  @Override
  @CallSuper
  public void unbind() {
    DetailDynamicFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even while the rest of
    // the method runs.
    this.target = null;

    // Resets exactly the fields the constructor assigned, so the fragment keeps no views from the
    // discarded layout.
    target.itemDetailAsset = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailState = null;
    target.itemCreateTime = null;
    target.itemDetailRemark = null;
    target.rvChannelList = null;
    target.txtHeartHistory = null;
    target.itemEnvironmentState = null;
    target.itemHeartTime = null;
    target.itemDeviceName = null;
    target.ll_check_path = null;
    target.ll_item_container = null;
    target.rv_pic_list = null;
    target.ll_pic_container = null;
    target.tv_check_device_path = null;
    target.mItemMonitor = null;
    target.mItemDetailPhone = null;
    target.itemCamera = null;

    // Detaching the listeners lets the views be collected without holding the fragment through the
    // captured target.
    txtHeartHistoryView.setOnClickListener(null);
    txtHeartHistoryView = null;
    llCheckPathView.setOnClickListener(null);
    llCheckPathView = null;
    itemMonitorView.setOnClickListener(null);
    itemMonitorView = null;
  }
}
