/*
 * Shows named period entries in item_period rows, each with an icon that reflects the item's
 * isSelect flag; the flag is only read here and is set by whoever owns the list.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.PeriodListBean;

import java.util.List;

public class PeriodControlAdapter extends BaseQuickAdapter<PeriodListBean.DataBean.ViewDataBean, BaseViewHolder> {


    public PeriodControlAdapter(@Nullable List<PeriodListBean.DataBean.ViewDataBean> data) {
        super(R.layout.item_period, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeriodListBean.DataBean.ViewDataBean item) {
        helper.setText(R.id.tv_period_name, item.getName());
        // Both branches set the icon, so a recycled row never keeps the previous item's selected
        // image.
        if(item.isSelect)
            helper.setImageResource(R.id.iv_select_period,R.mipmap.ic_period_select);
        else
            helper.setImageResource(R.id.iv_select_period,R.mipmap.ic_period_unselect);
    }
}
