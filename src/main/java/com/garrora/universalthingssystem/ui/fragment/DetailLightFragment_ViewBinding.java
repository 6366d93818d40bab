/*
 * Connects a DetailLightFragment to the views of an inflated layout. The constructor looks up each
 * required view by id and stores it in the matching fragment field. For seven clickable views it
 * also installs a DebouncingOnClickListener that forwards the click to the fragment's
 * onViewClicked(View), and keeps each of those views in a view… field. unbind later nulls every
 * fragment field, removes those seven listeners and clears target, so a second call throws
 * IllegalStateException. The constructor is meant to run once per inflated hierarchy, with unbind
 * following it.
 */
package com.garrora.universalthingssystem.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.DetailLinearView;

/**
 * Implementing Unbinder lets the holder of this object undo, through unbind(), everything the
 * constructor set up.
 */
public class DetailLightFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in; unbind sets it to null and uses that null to reject a repeated
     * call.
     */
    private DetailLightFragment target;

    /**
     * Holds the item_reset_position view only so unbind can detach its click listener.
     */
    private View view2131296774;

    /**
     * The item_light_control view, kept for the same listener removal in unbind.
     */
    private View view2131296756;

    /**
     * The img_light view, kept for listener removal.
     */
    private View view2131296662;

    /**
     * The img_label view, kept for listener removal.
     */
    private View view2131296661;

    /**
     * The img_vista view, kept for listener removal.
     */
    private View view2131296680;

    /**
     * The iv_light_switch view, kept for listener removal.
     */
    private View view2131296804;

    /**
     * The item_monitor view, kept for listener removal.
     */
    private View view2131296772;

    /**
     * Each findRequired… call throws if source has no view with that id, and castView throws if
     * the view has another type; the description string names the field and method in that error.
     * A failure partway through leaves the fields assigned before it already set on target.
     */
    @UiThread
    public DetailLightFragment_ViewBinding(final DetailLightFragment target, View source) {
        this.target = target;

        // Shared holder for each clickable view between its untyped lookup, its cast into the
        // field and its listener setup.
        View view;
        // Looked up untyped first so the same instance can be both cast into the field and stored
        // for unbind.
        view = Utils.findRequiredView(source, R.id.item_reset_position, "field 'itemResetPosition' and method 'onViewClicked'");
        target.itemResetPosition = Utils.castView(view, R.id.item_reset_position, "field 'itemResetPosition'", DetailLinearView.class);
        view2131296774 = view;
        // The debouncing listener ignores clicks arriving in quick succession. It passes the
        // clicked view on, so one onViewClicked handler can tell all seven sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only rows are bound directly by type with no listener, so unbind only has to
        // null them.
        target.itemLightDeviceState = Utils.findRequiredViewAsType(source, R.id.item_light_device_state, "field 'itemLightDeviceState'", DetailLinearView.class);
        view = Utils.findRequiredView(source, R.id.item_light_control, "field 'itemLightControl' and method 'onViewClicked'");
        target.itemLightControl = Utils.castView(view, R.id.item_light_control, "field 'itemLightControl'", DetailLinearView.class);
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The SeekBar and Switch get no listeners here, so any change handling is left to the
        // fragment itself.
        target.sbrLight = Utils.findRequiredViewAsType(source, R.id.sbr_light, "field 'sbrLight'", SeekBar.class);
        target.swhLight = Utils.findRequiredViewAsType(source, R.id.swh_light, "field 'swhLight'", Switch.class);
        target.itemLightAssetNo = Utils.findRequiredViewAsType(source, R.id.item_light_asset_no, "field 'itemLightAssetNo'", DetailLinearView.class);
        target.itemLightDeviceNum = Utils.findRequiredViewAsType(source, R.id.item_light_device_num, "field 'itemLightDeviceNum'", DetailLinearView.class);
        target.itemLightStreetNum = Utils.findRequiredViewAsType(source, R.id.item_light_street_num, "field 'itemLightStreetNum'", DetailLinearView.class);
        target.itemLightFirstTime = Utils.findRequiredViewAsType(source, R.id.item_light_first_time, "field 'itemLightFirstTime'", DetailLinearView.class);
        target.itemLightInstallPerson = Utils.findRequiredViewAsType(source, R.id.item_light_install_person, "field 'itemLightInstallPerson'", DetailLinearView.class);
        target.itemLightTel = Utils.findRequiredViewAsType(source, R.id.item_light_tel, "field 'itemLightTel'", DetailLinearView.class);
        target.itemLightAlarmState = Utils.findRequiredViewAsType(source, R.id.item_light_alarm_state, "field 'itemLightAlarmState'", DetailLinearView.class);
        view = Utils.findRequiredView(source, R.id.img_light, "field 'imgLight' and method 'onViewClicked'");
        target.imgLight = Utils.castView(view, R.id.img_light, "field 'imgLight'", ImageView.class);
        view2131296662 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_label, "field 'imgLabel' and method 'onViewClicked'");
        target.imgLabel = Utils.castView(view, R.id.img_label, "field 'imgLabel'", ImageView.class);
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_vista, "field 'imgVista' and method 'onViewClicked'");
        target.imgVista = Utils.castView(view, R.id.img_vista, "field 'imgVista'", ImageView.class);
        view2131296680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemLightSerialNum = Utils.findRequiredViewAsType(source, R.id.item_light_serial_num, "field 'itemLightSerialNum'", DetailLinearView.class);
        target.itemLightLat = Utils.findRequiredViewAsType(source, R.id.item_light_lat, "field 'itemLightLat'", DetailLinearView.class);
        target.itemLightLng = Utils.findRequiredViewAsType(source, R.id.item_light_lng, "field 'itemLightLng'", DetailLinearView.class);
        target.txtLightGrade = Utils.findRequiredViewAsType(source, R.id.txt_light_grade, "field 'txtLightGrade'", TextView.class);
        target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
        target.ll_light_progress = Utils.findRequiredViewAsType(source, R.id.ll_light_progress, "field 'll_light_progress'", LinearLayout.class);
        // Bound as a plain View, so no cast or type check is applied to it.
        target.view_light_progress_divider = Utils.findRequiredView(source, R.id.view_light_progress_divider, "field 'view_light_progress_divider'");
        view = Utils.findRequiredView(source, R.id.iv_light_switch, "field 'iv_light_switch' and method 'onViewClicked'");
        target.iv_light_switch = Utils.castView(view, R.id.iv_light_switch, "field 'iv_light_switch'", ImageView.class);
        view2131296804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The field is named mItemMonitor although the id is item_monitor; the description strings
        // use the field name.
        view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onViewClicked'");
        target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
        view2131296772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
        target.itemDetailPhone = Utils.findRequiredViewAsType(source,R.id.item_detail_phone,"field 'itemDetailPhone'",DetailLinearView.class);
        target.itemHeartTime = Utils.findRequiredViewAsType(source, R.id.item_heart_time, "field 'itemHeartTime'", DetailLinearView.class);
        target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
    }

    /**
     * Reads target, rejects a second call, clears target, then releases fields and listeners in
     * that order.
     */
    @Override
    @CallSuper
    public void unbind() {
        DetailLightFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment keeps no view references
        // after unbinding.
        target.itemResetPosition = null;
        target.itemLightDeviceState = null;
        target.itemLightControl = null;
        target.sbrLight = null;
        target.swhLight = null;
        target.itemLightAssetNo = null;
        target.itemLightDeviceNum = null;
        target.itemLightStreetNum = null;
        target.itemLightFirstTime = null;
        target.itemLightInstallPerson = null;
        target.itemLightTel = null;
        target.itemLightAlarmState = null;
        target.imgLight = null;
        target.imgLabel = null;
        target.imgVista = null;
        target.itemLightSerialNum = null;
        target.itemLightLat = null;
        target.itemLightLng = null;
        target.txtLightGrade = null;
        target.itemDeviceName = null;
        target.ll_light_progress = null;
        target.view_light_progress_divider = null;
        target.iv_light_switch = null;
        target.mItemMonitor = null;
        target.itemDetailLocation = null;
        target.itemDetailPhone = null;
        target.itemHeartTime = null;
        target.itemCamera = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer reach the fragment.
        view2131296774.setOnClickListener(null);
        view2131296774 = null;
        view2131296756.setOnClickListener(null);
        view2131296756 = null;
        view2131296662.setOnClickListener(null);
        view2131296662 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131296680.setOnClickListener(null);
        view2131296680 = null;
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
        view2131296772.setOnClickListener(null);
        view2131296772 = null;
    }
}
