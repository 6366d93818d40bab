/*
 * Renders alarm history records as rows of item_alarm_list. It takes alarm fields from each
 * AlarmListBean and device fields from the bean's nested device and device type.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.List;

public class HistoryAlarmListAdapter extends BaseQuickAdapter<AlarmListBean, BaseViewHolder> {

    public HistoryAlarmListAdapter(@Nullable List<AlarmListBean> data) {
        super(R.layout.item_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListBean item) {

        // DeviceKindUtils turns the state into the dispose text and turns the device type value
        // into the row icon, and the type name gets 告警 (alarm) appended. getDevice() and
        // getDeviceType() must return non-null, since the chain dereferences them without checks.
        helper.setText(R.id.tv_ID, item.getRecID())
                .setText(R.id.tv_dispose, DeviceKindUtils.getDisposeStateByValue(item.getState()))
                .setText(R.id.tv_number, item.getDevice().getAssetNo())
                .setText(R.id.tv_alarm_state, item.getAlarmBizName())
                .setText(R.id.tv_company, item.getDevice().getCoName())
                .setText(R.id.tv_address, item.getDevice().getAddr())
                .setText(R.id.tv_time, item.getStartTime())
                .setText(R.id.tv_device, item.getDevice().getDeviceType().getName()+"告警")
                .setText(R.id.tv_times, item.getValue())
                .setImageResource(R.id.img_device, DeviceKindUtils.getDeviceIconByValue(item.getDevice().getDeviceType().getValue()));
    }
}
