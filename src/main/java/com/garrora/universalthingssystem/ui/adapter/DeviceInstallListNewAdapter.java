/*
 * Fills each row of item_device_type_list_new with a device type's name and a blue icon keyed on
 * its value string, and writes the count into a view that is then hidden. BaseQuickAdapter
 * inflates the constructor's layout and calls convert for every bound row. convert keeps no state
 * and every path ends by setting the icon, either in the empty-value early return or in the
 * switch. Unlike the corner-icon adapters, nothing depends on row position, so row order does not
 * change how a row looks.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;

import java.util.List;

/**
 * Binds each DeviceTypeEntity to a row of item_device_type_list_new showing the name and a blue
 * icon chosen by the type's value; the count view is hidden. There is no position-based background
 * here. It also recognises more values than the two corner-icon adapters, from video through
 * inCover.
 */
public class DeviceInstallListNewAdapter extends BaseQuickAdapter<DeviceTypeEntity, BaseViewHolder> {

    /**
     * The layout must contain tv_device_type, tv_device_count and iv_device_type_icon, the ids
     * that convert writes to.
     */
    public DeviceInstallListNewAdapter(List<DeviceTypeEntity> dataList) {
        super(R.layout.item_device_type_list_new, dataList);
    }


    /**
     * Runs for each bound row on a recycled holder, so every view it touches is overwritten on
     * each call rather than set up once.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeEntity item) {

        helper.setText(R.id.tv_device_type, item.getName());


        // Concatenating with an empty string turns the count into text, so the CharSequence
        // overload of setText is used; a bare int would be read as a string resource id instead.
        // If getCount returns a null object, the text reads "null".
        helper.setText(R.id.tv_device_count, "" + item.getCount());

        // Passing false sets the view to GONE, so it takes no layout space. The text set just
        // above is still written and appears if this flag is changed to true.
        helper.setGone(R.id.tv_device_count, false);

        // Null is screened out before the switch because switching on a null String throws. Null
        // and empty values both get the all-devices icon, not the normal icon used for unknown
        // values.
        if (item.getValue() == null || "".equals(item.getValue())) {
            helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_all_device_blue);
            return;

        }
        // Values are compared exactly, case included; the values ending in 1 fall through to the
        // same icon as their base value.
        switch (item.getValue()) {
            //井盖
            case "cover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_cover_blue);
                break;
            //消防栓
            case "firehydrant":
            case "firehydrant1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hydrant_blue);
                break;
            //水位
            case "hydraulic":
            case "hydraulic1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hydraulic_blue);
                break;

            //路灯
            case "streetLight":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_blue);
                break;
            case "normal":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_blue);
                break;
            case "stuffyCover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_stuffy_cover_blue);
                break;
            case "smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smoke_blue);
                break;
            case "lightBox":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_box_blue);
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
            // md_smoke reuses the plain smoke icon here, whereas DeviceInstallListAdapter and
            // DeviceTypeListAdapter give it a separate corner image.
            case "md_smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smoke_blue);
                break;
            case "temperatureHumidity":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_tem_blue);
                break;
            case "geomagnetic":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_geomagnetism_blue);
                break;
            /*
             * 视频
             * */
            case "video":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_camera_blue);
                break;
            /*
             * 公寓电器
             * */
            case "switched":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_dorm_electricity_blue);
                break;
            /*
             *水表
             * */
            case "waterMeter":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_water_meter_blue);
                break;
            /*
             *电表
             * */
            case "meter":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smart_meter_blue);
                break;
            /*
             *停电检测
             * */
            case "blackout":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_power_off_test_blue);
                break;
            /*
             *路灯感应
             * */
            case "lightSensor":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_sensor_blue);
                break;
            /*
             *蓝牙门禁
             * */
            case "blueDoor":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_blue_door_blue);
                break;
            /*
             *井盖钥匙
             * */
            case "outerCoverKey":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_outter_cover_key_blue);
                break;
            /*
             *井体锁
             * */
            case "inCover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_incover_lock_blue);
                break;

            // Anything unmatched, including a known value written with different casing, shows the
            // normal blue icon.
            default:
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_blue);
                break;
        }


    }
}
