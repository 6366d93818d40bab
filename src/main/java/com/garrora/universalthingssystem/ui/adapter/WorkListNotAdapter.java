/*
 * Binds rows of the pending-inspection list with the same layout and field mapping as
 * WorkListDoneAdapter, but with a fixed "not inspected" status and no inspection time. The device
 * type string picks both the display name and the corner badge. Taps on the report, direction and
 * normal views go to the item-child click listener set by the owner; the two public LatLng fields
 * are not read by convert.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.utils.EnumUtils;

import java.util.List;

/**
 * 巡检未完成列表Adapter
 */

public class WorkListNotAdapter extends BaseQuickAdapter<InspectionWorkListEntity.DataBean.ViewDataBean, BaseViewHolder> {


    public WorkListNotAdapter(List<InspectionWorkListEntity.DataBean.ViewDataBean> datas) {
        super(R.layout.item_inspection_repair_list, datas);
    }

    /**
     * Public, non-final fields that other classes can read or replace; Baidu's LatLng constructor
     * takes latitude first, then longitude.
     */
    public LatLng startLatLng = new LatLng(22, 127); //传入起点的LatLng

    public LatLng endLatlng = new LatLng(25, 125); //传入终点的LatLng

    @Override
    protected void convert(BaseViewHolder holder, InspectionWorkListEntity.DataBean.ViewDataBean item) {
        // Throws NullPointerException if the item has no device or device type, since the chain is
        // not checked.
        holder.setText(R.id.tv_device_type, EnumUtils.getDeviceName(item.getDevice().getDeviceType().getValue()));
        holder.setText(R.id.tv_device_num, item.getDevice().getAssetNo());
        // Fixed label; tv_inspection_time is neither filled nor made visible here, so it shows
        // whatever the layout declares.
        holder.setText(R.id.tv_inspection_state, "未巡检");
        holder.setText(R.id.tv_manager_com, item.getDevice().getCoName());
        holder.setText(R.id.tv_inspection_result, EnumUtils.getInspectionResult(item.getResult()));
        holder.setText(R.id.tv_address, item.getDevice().getAddr());
        // These three ids are forwarded to the adapter's item-child click listener; unlike the
        // done list, ll_report has no direct listener here.
        holder.addOnClickListener(R.id.ll_report);
        holder.addOnClickListener(R.id.ll_baidu_direction);
        holder.addOnClickListener(R.id.ll_normal);

        //根据设备类型设置角标
        switch (item.getDevice().getDeviceType().getValue()) {
            // Same type-to-badge table as WorkListDoneAdapter; a new device type must be added to
            // both switches or it falls through to the normal icon.
            case "cover":
                //井盖
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_cover_corner);
                break;
            // Case fall-through lets both hydrant type strings share one icon, as the two
            // hydraulic strings do further down.
            case "firehydrant1":
            case "firehydrant":
                //消火栓
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hydrant_corner);
                break;
            case "lightBox":
                //市政灯箱
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_lightbox_corner);
                break;
            case "stuffyCover":
                //阻废井盖
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_stifle_cover_corner);
                break;
            case "normal":
                //普通
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
            case "smoke":
                //智慧综合杆
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_smoke_corner);
                break;
            case "streetLight":
                //路灯
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_corner);
                break;
            case "safeElectricity":
                //智慧用电
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_coner_safe_ele);
                break;
            case "tree":
                //树龄
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_corner_tree);
                break;
            case "hydraulic":
            case "hydraulic1":
                //市政立柱
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_water_corner);
                break;
            case "dust":
                //扬尘监测
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_dust_corner);
                break;
            case "noise":
                //噪声
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_noice_corner);
                break;
            case "gascheck":
                //甲醛
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hcho_corner);
                break;
            case "buildingLight":
                //景观照明
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_building_light_corner);
                break;
            case "gas":
                //燃气
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_gas_corner);
                break;
            case "md_smoke":
                //独立烟感
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_md_smoke_corner);
                break;
            // Both the key with a trailing space and the one without it get the temperature
            // icon.
            case "temperatureHumidity":
            case "temperatureHumidity ":
                //温湿度
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_tem_corner);
                break;
            case "geomagnetic":
                //地磁
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ground_corner);
                break;
            // Any unlisted type gets the normal icon; because every path sets the icon, a recycled
            // row never keeps the previous item's badge.
            default:
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
        }
    }

}
