/*
 * Binds DeviceDetailSafeEle channel entries into item_safe_ele_channel_list rows that show the
 * channel name, the value with its unit, and the reading time formatted as a date string.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SafeEleChannelListAdapter extends BaseQuickAdapter<DeviceDetailSafeEle.DataBean.ChannelDatasBean.ChannelsBean, BaseViewHolder> {
    public SafeEleChannelListAdapter(@Nullable List<DeviceDetailSafeEle.DataBean.ChannelDatasBean.ChannelsBean> data) {
        super(R.layout.item_safe_ele_channel_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailSafeEle.DataBean.ChannelDatasBean.ChannelsBean item) {
        // A new formatter is built on every bind and uses the default time zone and locale;
        // item.time is read as milliseconds since the epoch, which is what Date(long) expects.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(new Date(item.time));

        helper.setText(R.id.tv_channel_name, item.channelName + "")
                .setText(R.id.tv_channel_value, item.value + item.unit)
                .setText(R.id.tv_channel_time, dateString);
    }
}
