/*
 * Shows each channel of a device's dynamic detail as a name/value row in
 * item_normal_channel_list2, with convert filling both texts for each row.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;

import java.util.List;

public class DynamicChannelListAdapter extends BaseQuickAdapter<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean,BaseViewHolder> {

    public DynamicChannelListAdapter(@Nullable List<DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean> data) {
        super(R.layout.item_normal_channel_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailDynamic.DataBean.ChannelDatasBean.ChannelsBean item) {
        // A value that is null or exactly "-" is shown as "--", so a missing reading and a dash
        // render the same placeholder; any other value is shown as received.
        helper.setText(R.id.tv_channel_name,item.channelName+"")
                .setText(R.id.tv_channel_value,item.value ==null || item.value.equals("-") ?"--":item.value);

    }
}
