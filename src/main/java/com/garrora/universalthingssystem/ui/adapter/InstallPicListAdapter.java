/*
 * Binds picture entries to an installation photo list. Each row shows the picture name, and Glide
 * loads the picture from its path into img_add_pic1.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.ui.widgets.InstallItemPicViewEntity;

import java.util.List;

public class InstallPicListAdapter extends BaseQuickAdapter<InstallItemPicViewEntity, BaseViewHolder> {


    public InstallPicListAdapter(List<InstallItemPicViewEntity> list) {
        super(R.layout.item_install_pic_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstallItemPicViewEntity item) {

        helper.setText(R.id.tv_pic_name, item.getPicName());

        // The placeholder and the error image are both ic_add_pic, so the slot shows the
        // add-picture icon until a picture loads and also when loading fails.
        Glide.with(mContext)
                .load(item.getPicPath())
                .placeholder(R.drawable.ic_add_pic)
                .error(R.drawable.ic_add_pic)
                .into(((ImageView) helper.getView(R.id.img_add_pic1)));
    }
}
