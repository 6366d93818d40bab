/*
 * Lists device entries in the camera selection layout, each row showing asset number, location,
 * area name and address behind fixed labels.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;

import java.util.List;

public class CameraListAdapter extends BaseQuickAdapter<DeviceListEntity.DataBean.ViewDataBean, BaseViewHolder> {

    public CameraListAdapter(List<DeviceListEntity.DataBean.ViewDataBean> data) {
        super(R.layout.item_camera_select_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListEntity.DataBean.ViewDataBean item) {
        // getArea() must not return null here or binding throws; any other null value is shown as
        // the word null after its label.
        helper.setText(R.id.tv_asset_no, "资产编号：" + item.getAssetNo())
                .setText(R.id.tv_install_position, "安装位置：" + item.getLocation())
                .setText(R.id.tv_area, "所属区域：" + item.getArea().getAreaName())
                .setText(R.id.tv_install_address, "详细地址：" + item.getAddr());
    }
}
