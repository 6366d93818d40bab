/*
 * Lists unit type entries by their cnName in item_unit_type_list rows. Selected entries are drawn
 * as white text on a red shape and the others as gray text on a gray shape; the isSelect flag is
 * set outside this adapter.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.UnitTypeEntity;

import java.util.List;

public class UnitTypeListAdapter extends BaseQuickAdapter<UnitTypeEntity.DataBeanX.DataBean, BaseViewHolder> {

    public UnitTypeListAdapter(List<UnitTypeEntity.DataBeanX.DataBean> dataBeans) {
        super(R.layout.item_unit_type_list, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, UnitTypeEntity.DataBeanX.DataBean item) {
        helper.setText(R.id.tv_device_type,item.cnName);
        // Each branch sets both the text color and the background, so a recycled row never keeps
        // the other state's look; mContext is supplied by BaseQuickAdapter.
        if(item.isSelect){
            helper.setTextColor(R.id.tv_device_type, Color.WHITE);
            helper.setBackgroundRes(R.id.tv_device_type,R.drawable.shape_rect_red);
        }
        else{
            helper.setTextColor(R.id.tv_device_type,ContextCompat.getColor(mContext,R.color.common_gray));
            helper.setBackgroundRes(R.id.tv_device_type,R.drawable.shape_rect_gray);
        }
    }
}
