/*
 * Wires DetailBlueDoorFragment to its layout by looking up each annotated field by id under the
 * given root and assigning it to the target. It gives three views click listeners that forward to
 * target.onClick, which switches on the clicked view's id. References to those three views are
 * kept so that unbind can detach their listeners. unbind works as the reverse, and it can run only
 * once per instance. The fragment creates the binding in onCreateView and calls unbind in
 * onDestroyView.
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
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

public class DetailBlueDoorFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null value marks the binding as released.
   */
  private DetailBlueDoorFragment target;

  /**
   * view2131297469, view2131296889 and view2131296772 hold the heart-history, check-path and
   * monitor views, so that their listeners can be removed in unbind.
   */
  private View view2131297469;

  private View view2131296889;

  private View view2131296772;

  @UiThread
  public DetailBlueDoorFragment_ViewBinding(final DetailBlueDoorFragment target, View source) {
    this.target = target;

    View view;
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
    target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", DetailLinearView.class);
    target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_detail_create_time, "field 'itemCreateTime'", DetailLinearView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
    // One lookup serves both the field and the click handler, and castView checks the type before
    // assigning.
    view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
    target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    view2131297469 = view;
    // A debounced listener that forwards the clicked view, p0, to the fragment's switch on view
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
    // The same pattern is used for the check-path row, which the fragment shows only for battery
    // devices.
    view = Utils.findRequiredView(source, R.id.ll_check_path, "field 'llCheckPath' and method 'onClick'");
    target.llCheckPath = Utils.castView(view, R.id.ll_check_path, "field 'llCheckPath'", LinearLayout.class);
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemDetailAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_detail_alarm_no, "field 'itemDetailAlarmNo'", DetailLinearView.class);
    target.itemDetailBlueNo = Utils.findRequiredViewAsType(source, R.id.item_detail_blue_no, "field 'itemDetailBlueNo'", DetailLinearView.class);
    // The same pattern is used for the monitor item, whose visibility follows the latest videoID.
    view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
    target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.item_detail_phone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'item_detail_phone'", DetailLinearView.class);
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailBlueDoorFragment target = this.target;
    // A second call to unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call hits the check above.
    this.target = null;

    // After these assignments the fragment holds no views, and any code that touches them before
    // the next bind gets a NullPointerException.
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
    target.txtHeartHistory = null;
    target.itemEnvironmentState = null;
    target.itemDeviceName = null;
    target.llCheckPath = null;
    target.itemDetailAlarmNo = null;
    target.itemDetailBlueNo = null;
    target.mItemMonitor = null;
    target.item_detail_phone = null;
    target.itemCamera = null;

    // Each held view's listener is detached before its reference is dropped, so those views no
    // longer call the fragment.
    view2131297469.setOnClickListener(null);
    view2131297469 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
