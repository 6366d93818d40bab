/*
 * Connects the activity's annotated view fields to views found by id, and clears those fields
 * again on unbind. Each constructor fills every field at once. unbind may be called only once,
 * after which the target reference is dropped.
 */
package com.garrora.universalthingssystem.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrora.universalthingssystem.R;

/**
 * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
 */
public class AlarmOrderDetailActivity_ViewBinding implements Unbinder {
    private AlarmOrderDetailActivity target;

    @UiThread
    public AlarmOrderDetailActivity_ViewBinding(AlarmOrderDetailActivity target) {
        // Looks up views in the activity window's decor view, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmOrderDetailActivity_ViewBinding(AlarmOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from source or has another type,
        // and its description string names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvAlarmCause = Utils.findRequiredViewAsType(source, R.id.tv_alarm_cause, "field 'tvAlarmCause'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvAlarmValue = Utils.findRequiredViewAsType(source, R.id.tv_alarm_value, "field 'tvAlarmValue'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
        target.ll_to_check_detail_bar = Utils.findRequiredViewAsType(source, R.id.ll_to_check_detail_bar, "field 'll_to_check_detail_bar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmOrderDetailActivity target = this.target;
        // A second unbind throws instead of silently clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views; the activity must not
        // use them after this.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvName = null;
        target.tvNumber = null;
        target.tvAddress = null;
        target.tvUnit = null;
        target.tvAlarmCause = null;
        target.tvStartTime = null;
        target.tvAlarmValue = null;
        target.tvArea = null;
        target.tvEndTime = null;
        target.llDetail = null;
        target.tvMenu = null;
        target.ll_to_check_detail_bar = null;
    }
}
