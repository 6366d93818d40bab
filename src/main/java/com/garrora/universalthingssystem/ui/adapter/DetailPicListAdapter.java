/*
 * Shows a device type's picture slots, each with its name and an image that Glide loads from
 * picPath. Taps on the image are reported as item child clicks.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceDetailDynamic;

import java.util.List;

public class DetailPicListAdapter extends BaseQuickAdapter<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean, BaseViewHolder> {
    public DetailPicListAdapter(List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean> data) {
        super(R.layout.item_install_pic_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean item) {
        helper.setText(R.id.tv_pic_name, item.name);
        // The placeholder shows while the image loads, and the same drawable stays when loading
        // fails.
        Glide.with(mContext).load(item.picPath).placeholder(R.drawable.ic_error_laod_s)
                .error(R.drawable.ic_error_laod_s)
                .into((ImageView) helper.getView(R.id.img_add_pic1));
        // Registers the image for the adapter's item child click callback, where a listener can
        // tell it apart by its id img_add_pic1.
        helper.addOnClickListener(R.id.img_add_pic1);
    }
}
