/*
 * Connects a fragment's layout to its fields and click handling. The constructor looks up each
 * required child of `source` by resource id, casts it to the declared widget type and stores it in
 * a field of `target`. Three of those views (`item_monitor`, `txt_heart_history`, `ll_handle_btn`)
 * also get a debouncing click listener that forwards to `target.onClick`, and those views are kept
 * here as well. `unbind` reverses all of this once: it nulls every target field, detaches the
 * three listeners and drops its own references.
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

/**
 * Implements `Unbinder`, so the owning fragment can hold this object and call `unbind` when its
 * view goes away; the object is good for one bind and one unbind.
 */
public class DetailInCoverFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind`; being null is what marks the bindings as already
     * cleared.
     */
    private DetailInCoverFragment target;

    /**
     * The views that carry click listeners are kept apart from the target fields so `unbind` can
     * still reach them to remove the listeners after the target's fields are nulled.
     */
    private View itemMonitorView;
    private View txtHeartHistoryView;
    private View llHandleBtnView;

    /**
     * Must run on the UI thread. Each lookup throws at once if the layout lacks the id or holds a
     * different widget type, so any later line in this constructor can assume every earlier field
     * is set.
     */
    @UiThread
    public DetailInCoverFragment_ViewBinding(final DetailInCoverFragment target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message that `findRequiredView` throws
        // when the id is missing; it names both the field and the handler that depend on this
        // view.
        view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
        // Lookup and cast are split here, unlike the plain fields below, because the same uncast
        // `View` is needed again to attach the listener.
        target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
        itemMonitorView = view;
        // `DebouncingOnClickListener` ignores a click that comes in before the previous click's
        // re-enable step has run on the main thread, so a double tap produces one `onClick`.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The anonymous listener captures `target`, so the view keeps the fragment
                // reachable until the listener is removed in `unbind`. All three listeners call
                // the same `onClick`, which must tell them apart by the clicked view's id.
                target.onClick(clicked);
            }
        });
        // `findRequiredViewAsType` does lookup and cast in one call; a missing id or a widget of
        // another class throws `IllegalStateException` naming the field.
        target.itemDeviceState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDeviceState'", DetailLinearView.class);
        target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
        target.itemWellType = Utils.findRequiredViewAsType(source, R.id.item_well_type, "field 'itemWellType'", DetailLinearView.class);
        target.itemCoverType = Utils.findRequiredViewAsType(source, R.id.item_cover_type, "field 'itemCoverType'", DetailLinearView.class);
        target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
        target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
        target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
        target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
        target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
        target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
        target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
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
        // `llAlarm`, `llEnv` and `llLock` are bound as plain `LinearLayout` containers, unlike the
        // `DetailLinearView` rows around them.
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
        target.llEnv = Utils.findRequiredViewAsType(source, R.id.ll_env, "field 'llEnv'", LinearLayout.class);
        target.itemLockId = Utils.findRequiredViewAsType(source, R.id.item_lock_id, "field 'itemLockId'", DetailLinearView.class);
        target.itemLockNo = Utils.findRequiredViewAsType(source, R.id.item_lock_no, "field 'itemLockNo'", DetailLinearView.class);
        target.llLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'llLock'", LinearLayout.class);
        target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
        // Second click target, bound the same way as `item_monitor`: lookup, cast, remember the
        // raw view, then attach a listener.
        view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
        target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
        txtHeartHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
        target.item_cover_size = Utils.findRequiredViewAsType(source, R.id.item_cover_size, "field 'item_cover_size'", DetailLinearView.class);
        target.item_cover_lockStatus = Utils.findRequiredViewAsType(source, R.id.item_cover_lockStatus, "field 'item_cover_lockStatus'", DetailLinearView.class);
        target.item_hard_version_env = Utils.findRequiredViewAsType(source, R.id.item_hard_version_env, "field 'item_hard_version_env'", DetailLinearView.class);
        target.item_hard_version_alarm = Utils.findRequiredViewAsType(source, R.id.item_hard_version_alarm, "field 'item_hard_version_alarm'", DetailLinearView.class);
        target.item_in_cover_lock_no = Utils.findRequiredViewAsType(source, R.id.item_in_cover_lock_no, "field 'item_in_cover_lock_no'", DetailLinearView.class);
        // Third click target. It is a `LinearLayout` container, so a tap anywhere inside it
        // reaches `onClick` unless a child consumes it.
        view = Utils.findRequiredView(source, R.id.ll_handle_btn, "field 'll_handle_btn' and method 'onClick'");
        target.ll_handle_btn = Utils.castView(view, R.id.ll_handle_btn, "field 'll_handle_btn'", LinearLayout.class);
        llHandleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.itemInCoverLockState = Utils.findRequiredViewAsType(source, R.id.item_in_cover_lock_state, "field 'itemInCoverLockState'", DetailLinearView.class);
        target.itemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'itemDetailPhone'", DetailLinearView.class);
        // After this last lookup every bound field on `target` is non-null, and the three listener
        // views are stored here.
        target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailInCoverFragment target = this.target;
        // A second call, or a call after a failed clear, throws instead of silently doing nothing,
        // because `target` was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `target` is read into a local and the field is nulled before the field clearing, so the
        // "already cleared" state is in place even if a later line throws.
        this.target = null;

        // Nulling the fragment's fields lets the destroyed view tree be garbage-collected while
        // the fragment object itself stays alive, for example on the back stack.
        target.mItemMonitor = null;
        target.itemDeviceState = null;
        target.itemDetailAsset = null;
        target.itemWellType = null;
        target.itemCoverType = null;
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
        target.itemEnvironmentState = null;
        target.txtHeartHistory = null;
        target.itemDeviceName = null;
        target.item_cover_size = null;
        target.item_cover_lockStatus = null;
        target.item_hard_version_env = null;
        target.item_hard_version_alarm = null;
        target.item_in_cover_lock_no = null;
        target.ll_handle_btn = null;
        target.itemInCoverLockState = null;
        target.itemDetailPhone = null;
        target.itemCamera = null;

        // Removing the listeners drops each listener's captured reference to `target`; without it
        // the views would keep the fragment reachable. This relies on the three views having been
        // set in the constructor, which holds for any object that got past construction.
        itemMonitorView.setOnClickListener(null);
        itemMonitorView = null;
        txtHeartHistoryView.setOnClickListener(null);
        txtHeartHistoryView = null;
        llHandleBtnView.setOnClickListener(null);
        llHandleBtnView = null;
    }
}
