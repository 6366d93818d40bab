/*
 * Binds each DeviceDetailNormal channel entry into an item_normal_channel_list2 row that shows the
 * channel's name and its current value.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;

import java.util.List;

public class NormalChannelListAdapter extends BaseQuickAdapter<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean, BaseViewHolder> {
    /**
     * The list may be null, as the annotation allows; BaseQuickAdapter uses it as the row source.
     */
    public NormalChannelListAdapter(@Nullable List<DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean> data) {
        super(R.layout.item_normal_channel_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean item) {
        // Joining with "" turns a null name into the text "null", while a null value is shown as
        // "--" instead.
        helper.setText(R.id.tv_channel_name, item.channelName + "")
                .setText(R.id.tv_channel_value, item.value == null ? "--" : item.value);
    }
}
