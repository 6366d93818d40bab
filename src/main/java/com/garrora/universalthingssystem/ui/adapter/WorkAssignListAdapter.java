/*
 * Shows assignable users in item_assign_user_list rows, each with a name line and a phone line,
 * and switches the row's background and both text colors according to the item's selection flag.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkAssignUserEntity;

import java.util.List;

public class WorkAssignListAdapter extends BaseQuickAdapter<WorkAssignUserEntity.DataBean, BaseViewHolder> {


    public WorkAssignListAdapter(List<WorkAssignUserEntity.DataBean> data) {
        super(R.layout.item_assign_user_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkAssignUserEntity.DataBean item) {
        // Each line is a fixed label followed by the raw value, so a null name or phone appears as
        // the text null through string concatenation.
        helper.setText(R.id.tv_user_name,"姓名：" + item.getNickName())
                .setText(R.id.tv_user_phone,"电话：" + item.getPhone());
        // Unselected rows get the white shape with title_color text, and selected rows get the red
        // shape with white text. Setting all three in both branches resets recycled rows.
        if(!item.isSelect()){
            helper.setBackgroundRes(R.id.rl_bg,R.drawable.shape_rect_white);
            helper.setTextColor(R.id.tv_user_name,mContext.getResources().getColor(R.color.title_color));
            helper.setTextColor(R.id.tv_user_phone,mContext.getResources().getColor(R.color.title_color));
        }
        else{
            helper.setBackgroundRes(R.id.rl_bg,R.drawable.shape_rect_red);
            helper.setTextColor(R.id.tv_user_name,Color.parseColor("#ffffff"));
            helper.setTextColor(R.id.tv_user_phone,Color.parseColor("#ffffff"));
        }
    }
}
