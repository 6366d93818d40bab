/*
 * Binds the view fields of DetailCoverFragment to views found by resource id in an inflated
 * layout, and routes clicks on two of those views to the fragment's onClick. The constructor does
 * all lookups at once, on the UI thread, and each required lookup fails with a message naming the
 * field if the id is absent or the view has another type. unbind is the reverse step: it releases
 * the fragment, nulls every bound field and detaches both click listeners. The instance is meant
 * for one bind and one unbind, since a second unbind throws.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

public class DetailCoverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that bindings
   * were already cleared.
   */
  private DetailCoverFragment target;

  /**
   * Kept here, apart from the fragment's own field, so unbind can still reach the view to remove
   * its listener after the fragment field is nulled.
   */
  private View itemMonitorView;

  /**
   * Kept for the same reason as itemMonitorView, for the heart history text view.
   */
  private View txtHeartHistoryView;

  /**
   * Expects source to be the root of the already inflated layout that holds every id below; a
   * missing id stops the constructor at that lookup, with the earlier fields already assigned.
   */
  @UiThread
  public DetailCoverFragment_ViewBinding(DetailCoverFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed for both the field cast and
    // the listener.
    View view;
    // The quoted description is used only to build the error message when the lookup fails.
    target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", DetailLinearView.class);
    target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
    target.itemWellType = Utils.findRequiredViewAsType(source, R.id.item_well_type, "field 'itemWellType'", DetailLinearView.class);
    target.itemCoverType = Utils.findRequiredViewAsType(source, R.id.item_cover_type, "field 'itemCoverType'", DetailLinearView.class);
    target.mItemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'mItemDetailPhone'", DetailLinearView.class);
    target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
    target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
    target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
    target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
    target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
    target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
    target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
    // The image views are bound as plain ImageView, so the layout may use any ImageView subclass
    // for these ids.
    target.imvCovers = Utils.findRequiredViewAsType(source, R.id.imv_covers, "field 'imvCovers'", ImageView.class);
    target.imvNameplate = Utils.findRequiredViewAsType(source, R.id.imv_nameplate, "field 'imvNameplate'", ImageView.class);
    target.imvWorkCovers = Utils.findRequiredViewAsType(source, R.id.imv_workCovers, "field 'imvWorkCovers'", ImageView.class);
    target.imvAllView = Utils.findRequiredViewAsType(source, R.id.imv_allView, "field 'imvAllView'", ImageView.class);
    target.itemCoverAlarmNo = Utils.findRequiredViewAsType(source, R.id.item_cover_alarmNo, "field 'itemCoverAlarmNo'", DetailLinearView.class);
    target.itemAlarmUpdate = Utils.findRequiredViewAsType(source, R.id.item_alarm_update, "field 'itemAlarmUpdate'", DetailLinearView.class);
    target.itemAlarmAngle = Utils.findRequiredViewAsType(source, R.id.item_alarm_angle, "field 'itemAlarmAngle'", DetailLinearView.class);
    target.itemAlarmSignal = Utils.findRequiredViewAsType(source, R.id.item_alarm_signal, "field 'itemAlarmSignal'", DetailLinearView.class);
    target.itemAlarmElectricity = Utils.findRequiredViewAsType(source, R.id.item_alarm_electricity, "field 'itemAlarmElectricity'", DetailLinearView.class);
    target.itemAlarmLostDay = Utils.findRequiredViewAsType(source, R.id.item_alarm_lost_day, "field 'itemAlarmLostDay'", DetailLinearView.class);
    target.itemAlarmVersion = Utils.findRequiredViewAsType(source, R.id.item_alarm_version, "field 'itemAlarmVersion'", DetailLinearView.class);
    // Container for the alarm rows above; bound as a LinearLayout so the fragment can treat the
    // whole group as one view.
    target.llAlarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
    target.itemCoverEnvNo = Utils.findRequiredViewAsType(source, R.id.item_cover_envNo, "field 'itemCoverEnvNo'", DetailLinearView.class);
    target.itemEnvUpdate = Utils.findRequiredViewAsType(source, R.id.item_env_update, "field 'itemEnvUpdate'", DetailLinearView.class);
    target.itemEnvWaterLevel = Utils.findRequiredViewAsType(source, R.id.item_env_water_level, "field 'itemEnvWaterLevel'", DetailLinearView.class);
    target.itemEnvTemperature = Utils.findRequiredViewAsType(source, R.id.item_env_temperature, "field 'itemEnvTemperature'", DetailLinearView.class);
    target.itemEnvWet = Utils.findRequiredViewAsType(source, R.id.item_env_wet, "field 'itemEnvWet'", DetailLinearView.class);
    target.itemEnvSignal = Utils.findRequiredViewAsType(source, R.id.item_env_signal, "field 'itemEnvSignal'", DetailLinearView.class);
    target.itemEnvElectricity = Utils.findRequiredViewAsType(source, R.id.item_env_electricity, "field 'itemEnvElectricity'", DetailLinearView.class);
    target.itemEnvLostDayk = Utils.findRequiredViewAsType(source, R.id.item_env_lost_dayk, "field 'itemEnvLostDayk'", DetailLinearView.class);
    target.itemEnvVersion = Utils.findRequiredViewAsType(source, R.id.item_env_version, "field 'itemEnvVersion'", DetailLinearView.class);
    // Container for the environment rows above, bound in the same way as llAlarm.
    target.llEnv = Utils.findRequiredViewAsType(source, R.id.ll_env, "field 'llEnv'", LinearLayout.class);
    target.itemLockId = Utils.findRequiredViewAsType(source, R.id.item_lock_id, "field 'itemLockId'", DetailLinearView.class);
    target.itemLockNo = Utils.findRequiredViewAsType(source, R.id.item_lock_no, "field 'itemLockNo'", DetailLinearView.class);
    // Container for the two lock rows above.
    target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
    // Found as a plain View and cast afterwards, rather than in one typed lookup, because the same
    // View also receives a click listener; the description names both uses so a failure points at
    // both.
    view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
    target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
    itemMonitorView = view;
    // Butterknife's debounced listener drops a click that arrives while another one is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor parameter, not this.target, so the call does not depend on
        // the binding's field, which unbind sets to null.
        target.onClick(v);
      }
    });
    // Same pattern as item_monitor; both clicks go to the same onClick, which receives the clicked
    // View and so must tell them apart, for example by id.
    view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
    target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
    txtHeartHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These lookups come after the click bindings; the order does not change the result, since
    // each lookup is independent.
    target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
    target.itemCoverSize = Utils.findRequiredViewAsType(source, R.id.item_cover_size, "field 'itemCoverSize'", DetailLinearView.class);
    target.itemCoverLockStatus = Utils.findRequiredViewAsType(source, R.id.item_cover_lockStatus, "field 'itemCoverLockStatus'", DetailLinearView.class);
    target.item_hard_version_env = Utils.findRequiredViewAsType(source, R.id.item_hard_version_env, "field 'item_hard_version_env'", DetailLinearView.class);
    target.item_hard_version_alarm = Utils.findRequiredViewAsType(source, R.id.item_hard_version_alarm, "field 'item_hard_version_alarm'", DetailLinearView.class);
    target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
    target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
  }

  /**
   * Must be called at most once, after the constructor has finished.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Local copy lets this.target be cleared first while the fields of the fragment are still
    // reachable for nulling.
    DetailCoverFragment target = this.target;
    // A repeated call ends here before touching any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references into the discarded layout.
    target.itemDeviceState = null;
    target.itemDetailAsset = null;
    target.itemWellType = null;
    target.itemCoverType = null;
    target.mItemDetailPhone = null;
    target.itemDetailPerson = null;
    target.itemDetailArea = null;
    target.itemDetailLongitude = null;
    target.itemDetailLatitude = null;
    target.itemDetailLocation = null;
    target.itemDetailManager = null;
    target.itemDetailRemark = null;
    target.imvCovers = null;
    target.imvNameplate = null;
    target.imvWorkCovers = null;
    target.imvAllView = null;
    target.itemCoverAlarmNo = null;
    target.itemAlarmUpdate = null;
    target.itemAlarmAngle = null;
    target.itemAlarmSignal = null;
    target.itemAlarmElectricity = null;
    target.itemAlarmLostDay = null;
    target.itemAlarmVersion = null;
    target.llAlarm = null;
    target.itemCoverEnvNo = null;
    target.itemEnvUpdate = null;
    target.itemEnvWaterLevel = null;
    target.itemEnvTemperature = null;
    target.itemEnvWet = null;
    target.itemEnvSignal = null;
    target.itemEnvElectricity = null;
    target.itemEnvLostDayk = null;
    target.itemEnvVersion = null;
    target.llEnv = null;
    target.itemLockId = null;
    target.itemLockNo = null;
    target.llLock = null;
    target.mItemMonitor = null;
    target.txtHeartHistory = null;
    target.itemDeviceName = null;
    target.itemCoverSize = null;
    target.itemCoverLockStatus = null;
    target.item_hard_version_env = null;
    target.item_hard_version_alarm = null;
    target.itemCamera = null;
    target.itemEnvironmentState = null;

    // Listeners are removed through the binding's own fields because the fragment's fields were
    // nulled above; without this step the views would still call onClick on the fragment.
    itemMonitorView.setOnClickListener(null);
    itemMonitorView = null;
    txtHeartHistoryView.setOnClickListener(null);
    txtHeartHistoryView = null;
  }
}
