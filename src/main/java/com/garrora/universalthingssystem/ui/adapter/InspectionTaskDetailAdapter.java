/*
 * Binds inspection records to a task's detail list. For each row it shows the device type, asset
 * number, company, address and inspection time, and it turns the state and result codes into text
 * through EnumUtils. It then picks a corner icon from the device's type value.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.InspectionDataEntity;
import com.garrora.universalthingssystem.utils.EnumUtils;

import java.util.List;

public class InspectionTaskDetailAdapter extends BaseQuickAdapter<InspectionDataEntity.ViewDataBean, BaseViewHolder> {
    public InspectionTaskDetailAdapter(List<InspectionDataEntity.ViewDataBean> list) {
        // Rows inflate item_inspection_task_detail_list, and each record's fields are reached
        // through its nested getDevice().
        super(R.layout.item_inspection_task_detail_list, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionDataEntity.ViewDataBean item) {
        // The raw type value goes to EnumUtils for the label shown here, and the same raw value
        // drives the icon switch below.
        helper.setText(R.id.tv_device_type, EnumUtils.getDeviceName(item.getDevice().getDeviceType().getValue()));
        helper.setText(R.id.tv_device_num, item.getDevice().getAssetNo());
        // State and result are converted by separate EnumUtils methods, so a change to either
        // mapping only affects its own field.
        helper.setText(R.id.tv_inspection_state, EnumUtils.getInspectionState(item.getState()));
        helper.setText(R.id.tv_com, item.getDevice().getCoName());
        helper.setText(R.id.tv_inspection_result, EnumUtils.getInspectionResult(item.getResult()));
        helper.setText(R.id.tv_address, item.getDevice().getAddr());
        helper.setText(R.id.tv_inspection_time, item.getInspectionTime());

        // This switch has fewer cases than the one in IndexListHorizontalAdapter. Values such as
        // safeElectricity1, battery, powerBox and lightTilt match nothing here and get the normal
        // icon from the default branch. Every branch sets the icon, so a reused row never keeps an
        // earlier device's icon.
        switch (item.getDevice().getDeviceType().getValue()) {
            case "streetLight":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_corner);
                break;
            case "safeElectricity":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_coner_safe_ele);
                break;
            case "normal":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
                break;
            case "noise":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_noice_corner);
                break;
            case "gascheck":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hcho_corner);
                break;

            case "gas":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_gas_corner);
                break;

            case "stuffyCover":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_stifle_cover_corner);
                break;
            // The plain and "1" variants of hydraulic and of firehydrant share their icons.
            case "hydraulic":
            case "hydraulic1":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_water_corner);
                break;
            case "geomagnetic":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ground_corner);
                break;

            case "cover":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_cover_corner);
                break;
            case "firehydrant":
            case "firehydrant1":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hydrant_corner);
                break;
            case "dust":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_dust_corner);
                break;
            case "smoke":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_smoke_corner);
                break;
            case "md_smoke":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_md_smoke_corner);
                break;

            case "tree":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_corner_tree);
                break;
            // Both values share one icon; the second label ends with a space.
            case "temperatureHumidity":
            case "temperatureHumidity ":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_tem_corner);
                break;
            case "lightBox":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_lightbox_corner);
                break;
            case "buildingLight":
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_building_light_corner);
                break;
            // Any value not listed, including the "normal" type itself, shows icon_normal_corner.
            default:
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
        }

    }
}
