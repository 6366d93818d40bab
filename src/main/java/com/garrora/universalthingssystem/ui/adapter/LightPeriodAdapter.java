/*
 * Binds time-control items to a list of lighting periods. Each row shows only the item's mode
 * title in txt_period_name.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.entity.TimeControlItem;

import java.util.List;

public class LightPeriodAdapter extends BaseQuickAdapter<TimeControlItem, BaseViewHolder> {

    public LightPeriodAdapter(@Nullable List<TimeControlItem> data) {
        super(R.layout.item_period_remote, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeControlItem item) {
        // Only the title is bound, so any other views in item_period_remote keep their layout
        // defaults.
        helper.setText(R.id.txt_period_name, item.getModeTitle());
    }
}
