/*
 * Binds each DeviceTypeEntity to a row of item_device_type_list showing the type name, its count,
 * a background colour cycled by row position and a corner icon chosen from the value string.
 * BaseQuickAdapter inflates the constructor's layout and calls convert once per bound row. convert
 * reads only the holder and the item, so rows share no state. The colour and icon mapping is the
 * same as in DeviceInstallListAdapter, and the visible count is the only difference, so keeping
 * the two lists consistent means repeating any mapping change in both.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;

import java.util.List;

public class DeviceTypeListAdapter extends BaseQuickAdapter<DeviceTypeEntity, BaseViewHolder> {

    /**
     * The list becomes the adapter's data. The layout must define rl_bg, tv_device_type,
     * tv_device_count and iv_device_type_icon.
     */
    public DeviceTypeListAdapter(List<DeviceTypeEntity> dataList) {
        super(R.layout.item_device_type_list, dataList);
    }


    /**
     * Every path sets the text, the background and the icon, which matters because the holder may
     * still show a previous item's images.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeEntity item) {

        helper.setText(R.id.tv_device_type, item.getName());


        // The empty-string concatenation turns the count into a CharSequence, so setText displays
        // it instead of treating an int as a resource id. A null count object shows as "null".
        helper.setText(R.id.tv_device_count, "" + item.getCount());


        // The colour depends on where the row sits, not on the type, so the same type can change
        // colour when the list is reordered or filtered.
        int adapterPosition = helper.getAdapterPosition();

        // The seven colours repeat every seven rows: position 3 is pink, and position 10 gives 10
        // % 7 = 3, which is pink again.
        switch (adapterPosition % 7) {
            case 0:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_blue);
                break;
            case 1:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_green);
                break;
            case 2:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_orange);
                break;
            case 3:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_pink);
                break;
            case 4:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_purple);
                break;
            case 5:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_red);
                break;
            case 6:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_yellow);
                break;
            // A negative position such as -1 keeps its sign under %, so it misses cases 0 to 6 and
            // uses yellow here.
            default:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_yellow);
        }

        // The guard comes before the switch, which would throw NullPointerException on a null
        // String. Empty values share the generic device icon and return before the switch runs.
        if (item.getValue() == null || "".equals(item.getValue())) {
            helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_device_corner);
            return;

        }
        // Matching is exact and case-sensitive; suffixed values such as hydraulic1 fall through to
        // their base type's icon.
        switch (item.getValue()) {

            case "cover":
                //井盖
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_cover_corner);
                break;
            case "hydraulic":
            case "hydraulic1":

                //水位
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_water_corner);
                break;
            case "firehydrant":
            case "firehydrant1":
                //消防栓
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hydrant_corner);
                break;
            case "streetLight":
                //路灯
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_corner);
                break;
            case "normal":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_corner);
                break;
            case "stuffyCover":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_stifle_cover_corner);
                break;
            case "smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_smoke_corner);
                break;
            case "lightBox":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_lightbox_corner);
                break;
            case "safeElectricity":
            case "safeElectricity1":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_coner_safe_ele);
                break;
            case "tree":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_corner_tree);
                break;
            case "dust":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_dust_corner);
                break;
            case "noise":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_noice_corner);
                break;
            case "gascheck":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_hcho_corner);
                break;
            case "battery":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_battery);
                break;
            case "lightTilt":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_light_tilt);
                break;
            case "powerBox":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_ele_box);
                break;
            case "buildingLight":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_building_light_corner);
                break;
            case "gas":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_gas_corner);
                break;
            case "md_smoke":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_md_smoke_corner);
                break;
            case "temperatureHumidity":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_tem_corner);
                break;
            case "geomagnetic":
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_ground_corner);
                break;
            // Unlisted values get the normal corner icon, including video or meter, which
            // DeviceInstallListNewAdapter does recognise.
            default:
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_corner);
                break;
        }


    }
}
