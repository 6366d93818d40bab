/*
 * Shows the same channel rows as the full channel list but in the item_channel_simple layout, with
 * only the name, the number and the selection image taken from isSelected.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;

import java.util.List;

public class ChannelSimpleAdapter extends BaseQuickAdapter<ChannelUnitEntity.DataBean.ViewDataBean, BaseViewHolder> {

    public ChannelSimpleAdapter(@Nullable List<ChannelUnitEntity.DataBean.ViewDataBean> data) {
        super(R.layout.item_channel_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelUnitEntity.DataBean.ViewDataBean item) {
        // The selection image follows isSelected at bind time; a flag changed later appears only
        // when the row is bound again.
        helper.setText(R.id.txt_channel_name, item.channelName)
                .setText(R.id.txt_channel_no, item.channelNo)
                .setImageResource(R.id.img_choose, item.isSelected ? R.drawable.ic_selected : R.drawable.ic_unselect);
    }
}
