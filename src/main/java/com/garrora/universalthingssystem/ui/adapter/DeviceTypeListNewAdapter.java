/*
 * Binds device-type entries to list rows, showing each type's name and count and choosing a blue
 * icon from its value string. BaseQuickAdapter inflates item_device_type_list_new for each row and
 * calls convert with the matching entity. convert fills the two text views, then sets the icon
 * view's background: an all-devices icon when the value is missing, and a generic icon for values
 * it does not list.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;

import java.util.List;

public class DeviceTypeListNewAdapter extends BaseQuickAdapter<DeviceTypeEntity, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter, which supplies its entries to convert one row at a
     * time; the row layout is fixed here.
     */
    public DeviceTypeListNewAdapter(List<DeviceTypeEntity> data) {
        super(R.layout.item_device_type_list_new, data);
    }

    /**
     * Called for every bound row, including reused ones, so every path below sets the icon
     * background; otherwise a reused row would keep the previous entity's icon. Appending an empty
     * string turns the count into text, so the setText overload taking a CharSequence is used
     * rather than one that treats its argument as a string resource id.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeEntity item) {
        //设置数据
        helper.setText(R.id.tv_device_type, item.getName())
        .setText(R.id.tv_device_count, item.getCount() + "");
        // A null or empty value gets the all-devices icon and returns before the switch. Without
        // the null test, switching on a null String would throw NullPointerException.
        if(item.getValue() == null || "".equals(item.getValue())){
            helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_all_device_blue);
            return;
        }
        // Matching is exact and case-sensitive. Some values share one icon: the variants ending in
        // 1 fall through to their base type, and "smoke" and "md_smoke" both use the smoke icon.
        switch (item.getValue()) {
            case "cover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_cover_blue);
                break;
            case "firehydrant":
            case "firehydrant1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hydrant_blue);
                break;
            case "hydraulic":
            case "hydraulic1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hydraulic_blue);
                break;
            case "lightBox":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_box_blue);
                break;
            case "stuffyCover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_stuffy_cover_blue);
                break;
            case "normal":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_blue);
                break;
            case "smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smoke_blue);
                break;
            case "streetLight":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_blue);
                break;
            case "safeElectricity":
            case "safeElectricity1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_safe_ele_blue);
                break;
            case "tree":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_tree_tilt_blue);
                break;
            case "dust":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_dust_blue);
                break;
            case "noise":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_noise_test_blue);
                break;
            case "gascheck":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hcho_blue);
                break;
            case "battery":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_battery_blue);
                break;
            case "lightTilt":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_tilt_blue);
                break;
            case "powerBox":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_box_test_blue);
                break;
            case "buildingLight":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_building_light_blue);
                break;
            case "gas":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_gas_blue);
                break;
            case "md_smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smoke_blue);
                break;
            case "temperatureHumidity":
            // This label ends in a space, so a value of "temperatureHumidity" followed by a space
            // also gets the temperature icon; the trimmed and untrimmed forms both match.
            case "temperatureHumidity ":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_tem_blue);
                break;
            case "geomagnetic":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_geomagnetism_blue);
                break;
            case "video":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_camera_blue);
                break;
            case "switched":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_dorm_electricity_blue);
                break;
            case "waterMeter":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_water_meter_blue);
                break;
            case "meter":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smart_meter_blue);
                break;
            case "blackout":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_power_off_test_blue);
                break;
            case "lightSensor":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_sensor_blue);
                break;
            case "blueDoor":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_blue_door_blue);
                break;
            case "outerCoverKey":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_outter_cover_key_blue);
                break;
            case "inCover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_incover_lock_blue);
                break;
            // Any value not listed above, for example "Cover" with a capital C, gets the same
            // generic icon as "normal".
            default:
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_blue);
                break;
        }
    }
}
