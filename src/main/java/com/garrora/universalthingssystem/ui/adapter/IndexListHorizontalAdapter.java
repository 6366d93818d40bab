/*
 * Binds device records to the rows of a horizontal device list. BaseQuickAdapter calls convert for
 * each row it binds, and convert fills the text fields, picks a corner icon from the device type
 * value and styles a status badge from the device status. The distance text comes from
 * getDistance, which pairs the location saved under "bd_location" in SPUtils with the device's
 * pointX and pointY. Taps on a row's content container are reported as child clicks, so the
 * hosting screen handles them through the adapter's item-child click listener.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceListEntity;
import com.garrora.universalthingssystem.utils.LocationUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.List;

/**
 * Each row is backed by one DeviceListEntity.DataBean.ViewDataBean taken from the list passed to
 * the constructor.
 */
public class IndexListHorizontalAdapter extends BaseQuickAdapter<DeviceListEntity.DataBean.ViewDataBean, BaseViewHolder> {

    /**
     * Every row inflates item_device_list_horizontal, so each view id used in convert has to exist
     * in that layout.
     */
    public IndexListHorizontalAdapter(List<DeviceListEntity.DataBean.ViewDataBean> data) {
        super(R.layout.item_device_list_horizontal, data);
    }

    /**
     * Reads the saved location from SPUtils twice, once for latitude and once for longitude, and
     * falls back to a fresh BDLocation when nothing is stored. That location fills the first two
     * arguments of LocationUtils.getDistance, and the device's pointX and pointY fill the last
     * two, in that order. convert divides the result by 1000 and labels it Km.
     */
    public double getDistance(DeviceListEntity.DataBean.ViewDataBean viewDataBean) {
        return LocationUtils.getDistance(
                SPUtils.get("bd_location", BDLocation.class, new BDLocation()).getLatitude()
                , SPUtils.get("bd_location", BDLocation.class, new BDLocation()).getLongitude()
                , viewDataBean.getPointX()
                , viewDataBean.getPointY());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListEntity.DataBean.ViewDataBean item) {

        // These fields are set before the type switch, and the switch then sets tv_device_num
        // again. The distance is formatted with three decimals in the default locale, so a result
        // of 1500 becomes "1.500Km", and the decimal separator can differ between locales.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_device_num, item.getAssetNo())
                .setText(R.id.tv_street, item.getArea().getAreaName())
                .setText(R.id.tv_distance
                        , String.format("%.3f", getDistance(item) / 1000)
                                + "Km")

                .setText(R.id.tv_device_type, item.getDeviceType().getName());
        // Registering the container makes a tap on it reach the adapter's item-child click
        // listener and not the plain item click listener.
        helper.addOnClickListener(R.id.ll_window_content_container);

        // Every branch sets the device number, the block title and the corner icon, because
        // RecyclerView reuses row views. If a branch skipped one of them, a reused row would keep
        // the value from the device it showed before.
        switch (item.getDeviceType().getValue()) {
            // Only street lights show the serial number and the title "所属街道：" (street). For
            // example, asset "A01" with serial "3" shows "A01-3". All other branches show the bare
            // asset number under "所属片区：" (area).
            case "streetLight":
                helper.setText(R.id.tv_device_num, item.getAssetNo() + "-" + item.getSerialNo());
                helper.setText(R.id.tv_block_title, "所属街道：");
                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_corner);
                break;
            // The two safeElectricity values share one icon, and so do the hydraulic and
            // firehydrant pairs further down.
            case "safeElectricity":
            case "safeElectricity1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_coner_safe_ele);
                break;
            case "normal":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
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

            case "gas":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_gas_corner);
                break;

            case "stuffyCover":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_stifle_cover_corner);
                break;
            case "hydraulic":
            case "hydraulic1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_water_corner);
                break;
            case "geomagnetic":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ground_corner);
                break;

            case "cover":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_cover_corner);
                break;
            // battery, powerBox and lightTilt have their own icons here, but
            // InspectionTaskDetailAdapter has no case for them and gives them the normal icon.
            case "battery":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_battery);
                break;
            case "firehydrant":
            case "firehydrant1":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_hydrant_corner);
                break;
            case "dust":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_dust_corner);
                break;
            case "powerBox":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_ele_box);
                break;
            case "smoke":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_smoke_corner);
                break;
            case "md_smoke":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_md_smoke_corner);
                break;

            case "tree":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_corner_tree);
                break;
            case "lightTilt":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_light_tilt);
                break;
            // The type value is matched with and without a trailing space; both share one icon
            // and title.
            case "temperatureHumidity":
            case "temperatureHumidity ":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_tem_corner);
                break;
            case "lightBox":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_lightbox_corner);
                break;
            case "buildingLight":
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_building_light_corner);
                break;
            // Any type value not matched above, including a different spelling or casing of a
            // listed one, gets the same icon and title as "normal".
            default:
                helper.setText(R.id.tv_device_num, item.getAssetNo());
                helper.setText(R.id.tv_block_title, "所属片区：");

                helper.setBackgroundRes(R.id.iv_corner_icon, R.mipmap.icon_normal_corner);
        }


        // Status 4, 3, 2 and 1 map to other, lost, offline and warning, and any other number, such
        // as 0 or 5, falls through to online. Each branch sets the background, the text and the
        // color together so a reused row shows no style from an earlier status.
        if (item.getDeviceStatus() == 4) {
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_other);
            // This passes a string resource id, which the holder resolves to text. A raw int
            // passed here would be read as a resource id, not printed as a number.
            helper.setText(R.id.tv_device_state, R.string.device_state_other);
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
            helper.setBackgroundRes(R.id.ll_device_tip, R.mipmap.bg_enable);
            helper.setText(R.id.tv_device_state, R.string.device_state_online);
            helper.setTextColor(R.id.tv_device_state, ContextCompat.getColor(mContext, R.color.device_online));
        }

    }
}
