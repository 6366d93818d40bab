/*
 * Binds rows of the completed-inspection list: each item's device supplies type name, asset
 * number, company and address, and the item supplies result and inspection time, while the status
 * text is fixed. The device type string is read twice, once for the display name and once to pick
 * the corner icon. Taps on ll_report, ll_baidu_direction and ll_normal are handed to the adapter's
 * item-child click listener.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.InspectionWorkListEntity;
import com.garrora.universalthingssystem.ui.activity.InspectionReportActivity;
import com.garrora.universalthingssystem.utils.EnumUtils;

import java.util.List;

/**
 * 巡检已完成列表Adapter
 */

public class WorkListDoneAdapter extends BaseQuickAdapter<InspectionWorkListEntity.DataBean.ViewDataBean, BaseViewHolder> {


    public WorkListDoneAdapter(List<InspectionWorkListEntity.DataBean.ViewDataBean> datas) {
        // Shares item_inspection_repair_list with WorkListNotAdapter; only this adapter touches
        // tv_inspection_time.
        super(R.layout.item_inspection_repair_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, InspectionWorkListEntity.DataBean.ViewDataBean item) {
        // Each item needs a non-null device and device type, otherwise this chain throws
        // NullPointerException.
        holder.setText(R.id.tv_device_type, EnumUtils.getDeviceName(item.getDevice().getDeviceType().getValue()));
        holder.setText(R.id.tv_device_num, item.getDevice().getAssetNo());
        // The status label is fixed rather than read from the item, so every row in this adapter
        // is shown as inspected.
        holder.setText(R.id.tv_inspection_state, "已巡检");
        holder.setText(R.id.tv_manager_com, item.getDevice().getCoName());
        holder.setText(R.id.tv_inspection_result, EnumUtils.getInspectionResult(item.getResult()));
        holder.setText(R.id.tv_address, item.getDevice().getAddr());
        // setVisible(true) forces the time field visible, since the shared layout is also used by
        // the not-done list, which never fills it.
        holder.setVisible(R.id.tv_inspection_time, true);
        holder.setText(R.id.tv_inspection_time, item.getInspectionTime());
        // ll_report gets a direct listener that starts InspectionReportActivity with no extras,
        // and is then also registered as a child-click view a few lines below.
        holder.setOnClickListener(R.id.ll_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, InspectionReportActivity.class));
            }
        });
        holder.addOnClickListener(R.id.ll_report);
        holder.addOnClickListener(R.id.ll_baidu_direction);
        holder.addOnClickListener(R.id.ll_normal);

        //根据设备类型设置角标
        switch (item.getDevice().getDeviceType().getValue()) {
            // Maps the raw device type string to a corner badge; the same table appears in
            // WorkListNotAdapter, and both must change together to keep the two lists consistent.
            case "cover":
                //井盖
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_cover_corner);
                break;
            // Two type strings share each of the hydrant and hydraulic icons, through case
            // fall-through.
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
            // The type is matched both with and without a trailing space.
            case "temperatureHumidity":
            case "temperatureHumidity ":
                //温湿度
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_tem_corner);
                break;
            case "geomagnetic":
                //地磁
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ground_corner);
                break;
            // Unknown types get the same icon as "normal"; setting it on every path keeps a
            // recycled holder from showing the previous row's badge.
            default:
                holder.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
        }
    }
}
