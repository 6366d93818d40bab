/*
 * Binds the views of DetailNormalFragment's layout into that fragment's fields, wires three of
 * them to the fragment's onClick, and undoes all of it on unbind. The constructor finds each view
 * by id under the given root and stores it on the target. Utils lookups throw when a required id
 * is missing or the view has the wrong type, so the layout must hold every id listed. The three
 * clickable views are also kept in fields of this binder so that unbind can detach their
 * listeners. unbind may run only once, after the constructor, because a second call finds target
 * null and throws.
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

public class DetailNormalFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private DetailNormalFragment target;

    /**
     * Kept apart from the target's fields so unbind can still clear this listener after those
     * fields have been nulled.
     */
    private View txtHeartHistoryClickView;
    private View llCheckPathClickView;
    private View itemMonitorClickView;

    @UiThread
    public DetailNormalFragment_ViewBinding(final DetailNormalFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found first as a plain View so the same reference
        // can be cast into the target field and can also receive the listener.
        View view;
        target.itemDetailAsset = Utils.findRequiredViewAsType(source, R.id.item_detail_asset, "field 'itemDetailAsset'", DetailLinearView.class);
        target.itemDetailPerson = Utils.findRequiredViewAsType(source, R.id.item_detail_person, "field 'itemDetailPerson'", DetailLinearView.class);
        target.itemDetailArea = Utils.findRequiredViewAsType(source, R.id.item_detail_area, "field 'itemDetailArea'", DetailLinearView.class);
        target.itemDetailLongitude = Utils.findRequiredViewAsType(source, R.id.item_detail_longitude, "field 'itemDetailLongitude'", DetailLinearView.class);
        target.itemDetailLatitude = Utils.findRequiredViewAsType(source, R.id.item_detail_latitude, "field 'itemDetailLatitude'", DetailLinearView.class);
        target.itemDetailLocation = Utils.findRequiredViewAsType(source, R.id.item_detail_location, "field 'itemDetailLocation'", DetailLinearView.class);
        target.itemDetailManager = Utils.findRequiredViewAsType(source, R.id.item_detail_manager, "field 'itemDetailManager'", DetailLinearView.class);
        // The id is item_device_state although the field is itemDetailState; the quoted text only
        // names the field in the lookup's error message.
        target.itemDetailState = Utils.findRequiredViewAsType(source, R.id.item_device_state, "field 'itemDetailState'", DetailLinearView.class);
        target.itemCreateTime = Utils.findRequiredViewAsType(source, R.id.item_detail_create_time, "field 'itemCreateTime'", DetailLinearView.class);
        target.itemDetailRemark = Utils.findRequiredViewAsType(source, R.id.item_detail_remark, "field 'itemDetailRemark'", DetailLinearView.class);
        target.rvChannelList = Utils.findRequiredViewAsType(source, R.id.rv_channel_list, "field 'rvChannelList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.txt_heart_history, "field 'txtHeartHistory' and method 'onClick'");
        target.txtHeartHistory = Utils.castView(view, R.id.txt_heart_history, "field 'txtHeartHistory'", TextView.class);
        txtHeartHistoryClickView = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast
        // double tap reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same target.onClick, which must tell the views
                // apart by the id of v.
                target.onClick(v);
            }
        });
        target.itemEnvironmentState = Utils.findRequiredViewAsType(source, R.id.item_environment_state, "field 'itemEnvironmentState'", DetailLinearView.class);
        target.itemHeartTime = Utils.findRequiredViewAsType(source, R.id.item_heart_time, "field 'itemHeartTime'", DetailLinearView.class);
        target.itemDeviceName = Utils.findRequiredViewAsType(source, R.id.item_device_name, "field 'itemDeviceName'", DetailLinearView.class);
        view = Utils.findRequiredView(source, R.id.ll_check_path, "field 'llCheckPath' and method 'onClick'");
        target.llCheckPath = Utils.castView(view, R.id.ll_check_path, "field 'llCheckPath'", LinearLayout.class);
        llCheckPathClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_monitor, "field 'mItemMonitor' and method 'onClick'");
        target.mItemMonitor = Utils.castView(view, R.id.item_monitor, "field 'mItemMonitor'", DetailLinearView.class);
        itemMonitorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.itemDetailPhone = Utils.findRequiredViewAsType(source, R.id.item_detail_phone, "field 'itemDetailPhone'", DetailLinearView.class);
        target.itemCamera = Utils.findRequiredViewAsType(source, R.id.item_camera, "field 'itemCamera'", DetailLinearView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first so the fields can still be nulled through it after this.target
        // is cleared.
        DetailNormalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a second call fails at the check above instead of
        // nulling the fields again.
        this.target = null;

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
        target.llCheckPath = null;
        target.mItemMonitor = null;
        target.itemDetailPhone = null;
        target.itemCamera = null;

        // Removes the listeners from the kept click views; otherwise those views keep the
        // anonymous listeners, and the listeners hold the fragment.
        txtHeartHistoryClickView.setOnClickListener(null);
        txtHeartHistoryClickView = null;
        llCheckPathClickView.setOnClickListener(null);
        llCheckPathClickView = null;
        itemMonitorClickView.setOnClickListener(null);
        itemMonitorClickView = null;
    }
}
