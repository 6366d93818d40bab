/*
 * Renders device list rows. convert sets the creation time, area name and type name, then a switch
 * on the device type value picks the device-number text, the block title and a corner icon, and a
 * chain of status checks styles the state badge. Every branch of both selections sets all of its
 * views, because BaseQuickAdapter reuses row views and a view left unset would keep the previous
 * device's content. mContext, supplied by BaseQuickAdapter, resolves the badge colors.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;

import java.util.List;

public class IndexListAdapter extends BaseQuickAdapter<DeviceListEntity.DataBean.ViewDataBean, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter, which inflates item_device_list for each row and
     * passes each entry to convert.
     */
    public IndexListAdapter(List<DeviceListEntity.DataBean.ViewDataBean> data) {
        super(R.layout.item_device_list, data);
    }

    /**
     * Requires non-null getArea() and getDeviceType() and a non-null type value. The chains and
     * the switch dereference them directly, and switching on a null String throws
     * NullPointerException.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceListEntity.DataBean.ViewDataBean item) {
        //设置数据
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_street, item.getArea().getAreaName())
                .setText(R.id.tv_device_type, item.getDeviceType().getName())
        ;

        // Matching is exact and case-sensitive, and the variants ending in 1 share their base
        // type's branch. Every branch except the street-light one shows the asset number alone
        // under the title 所属片区 (area).
        switch (item.getDeviceType().getValue()) {
            case "cover":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                // setBackgroundRes puts the mipmap in as the view's background, so the corner icon
                // is drawn as background rather than as image content.
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_cover_corner);
                break;
            case "firehydrant":
            case "firehydrant1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hydrant_corner);
                break;
            case "hydraulic":
            case "hydraulic1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_water_corner);
                break;
            case "lightBox":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_lightbox_corner);
                break;
            case "stuffyCover":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_stifle_cover_corner);
                break;
            case "normal":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
            case "smoke":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_smoke_corner);
                break;
            // Street lights differ in two ways. The number joins asset and serial with a dash, so
            // asset "L08" and serial "12" show as "L08-12", and the title becomes 所属街道 (street)
            // instead of area.
            case "streetLight":
                helper.setText(R.id.tv_device_num, item.getAssetNo() + "-" + item.getSerialNo());
                helper.setText(R.id.tv_block_title, "所属街道：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_corner);
                break;
            case "safeElectricity":
            case "safeElectricity1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_coner_safe_ele);
                break;
            case "tree":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_corner_tree);
                break;
            case "dust":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_dust_corner);
                break;
            case "noise":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_noice_corner);
                break;
            case "gascheck":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hcho_corner);
                break;
            case "battery":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_battery);
                break;
            case "lightTilt":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_tilt);
                break;
            case "powerBox":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ele_box);
                break;
            case "buildingLight":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_building_light_corner);
                break;
            case "gas":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_gas_corner);
                break;
            case "md_smoke":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_md_smoke_corner);
                break;
            // Only the exact value "temperatureHumidity" matches here; a value with a trailing
            // space goes to the default branch.
            case "temperatureHumidity":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_tem_corner);
                break;
            case "geomagnetic":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ground_corner);
                break;
            // Unlisted values get the same texts and icon as "normal". The two setText calls touch
            // different views, so their order here has no effect.
            default:
                helper.setText(R.id.tv_block_title, "所属片区：");
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
        }

        //设备在线状态/告警状态
        if (item.getDeviceStatus() == 4) {
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_other);
            helper.setText(R.id.tv_device_state, R.string.device_state_other);
            // ContextCompat.getColor turns the color resource id into an ARGB int, which
            // setTextColor expects; passing the raw resource id would be read as a color value.
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_other));
        } else if (item.getDeviceStatus() == 3) {
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_lost);
            helper.setText(R.id.tv_device_state, R.string.device_state_lost);
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_lost));
        } else if (item.getDeviceStatus() == 2) {
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_offline);
            helper.setText(R.id.tv_device_state, R.string.device_state_offline);
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_offline));
        } else if (item.getDeviceStatus() == 1) {
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_warnnig);
            helper.setText(R.id.tv_device_state, R.string.device_state_warning);
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_warning));
        } else {
            // Online is the fallback, so an unexpected status code shows the device as online
            // rather than leaving the badge unstyled.
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_enable);
            helper.setText(R.id.tv_device_state, R.string.device_state_online);
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_online));
        }
    }

}
