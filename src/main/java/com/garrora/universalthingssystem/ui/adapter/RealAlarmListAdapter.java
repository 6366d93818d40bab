/*
 * Fills an item_alarm_list row from each AlarmListBean, mostly by copying strings from the alarm
 * and its nested device into text views. Two values are not copied: the raw state becomes display
 * text, and the device type value becomes an icon resource, both through DeviceKindUtils lookups.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.AlarmListBean;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.List;

public class RealAlarmListAdapter extends BaseQuickAdapter<AlarmListBean, BaseViewHolder> {



    public RealAlarmListAdapter(@Nullable List<AlarmListBean> data) {
        super(R.layout.item_alarm_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlarmListBean item) {
        // Every item needs a non-null device with a non-null device type, because their getters
        // are chained without checks. The device label is the type name with "告警" appended, and
        // the icon is looked up from the type's value.
        helper.setText(R.id.tv_ID,item.getRecID())
                .setText(R.id.tv_dispose, DeviceKindUtils.getDisposeStateByValue(item.getState()))
                .setText(R.id.tv_number,item.getDevice().getAssetNo())
                .setText(R.id.tv_alarm_state,item.getAlarmBizName())
                .setText(R.id.tv_company,item.getDevice().getCoName())
                .setText(R.id.tv_address,item.getDevice().getAddr())
                .setText(R.id.tv_time,item.getStartTime())
                .setText(R.id.tv_device,item.getDevice().getDeviceType().getName() + "告警")
                .setText(R.id.tv_times,item.getValue())
                .setImageResource(R.id.img_device, DeviceKindUtils.getDeviceIconByValue(item.getDevice().getDeviceType().getValue()));

    }
}
