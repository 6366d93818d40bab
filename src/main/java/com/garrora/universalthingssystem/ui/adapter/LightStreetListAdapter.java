/*
 * Binds street-area records to a list. Each row shows the area id and the area name after fixed
 * labels.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.LightStreetEntity;

import java.util.List;

public class LightStreetListAdapter extends BaseQuickAdapter<LightStreetEntity.DataBean.ViewDataBean, BaseViewHolder> {

    public LightStreetListAdapter(List<LightStreetEntity.DataBean.ViewDataBean>  list) {
        super(R.layout.item_light_street_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LightStreetEntity.DataBean.ViewDataBean item) {

        // String concatenation prints a null id or name as "null" after the label. The labels
        // "街道标识码：" and "街道名称：" mean street code and street name.
        helper.setText(R.id.tv_street_code, "街道标识码："+item.getAreaID());
        helper.setText(R.id.tv_street_name, "街道名称："+item.getAreaName());
    }
}
