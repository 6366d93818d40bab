/*
 * Binds each DeviceTypeEntity in a list to a row of item_device_type_install_list, setting the
 * type name, a row background that cycles through seven colours by position, and a corner icon
 * picked from the entity's value string. BaseQuickAdapter inflates the layout given to the
 * constructor and calls convert once per bound row, so all per-row work happens there and nothing
 * is kept between calls. Rows are recycled, so every path through convert sets both the background
 * and the icon, and no image from a previously bound item survives.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.DeviceTypeEntity;

import java.util.List;

public class DeviceInstallListAdapter extends BaseQuickAdapter<DeviceTypeEntity, BaseViewHolder> {

    /**
     * The list is handed to BaseQuickAdapter as the adapter's data. The layout id decides which
     * views convert can find, so rl_bg, tv_device_type and iv_device_type_icon must exist in that
     * layout.
     */
    public DeviceInstallListAdapter(List<DeviceTypeEntity> dataList) {
        super(R.layout.item_device_type_install_list, dataList);
    }


    /**
     * Runs for each row as it is bound and writes the name, then the colour background, then the
     * icon into the recycled holder's views in place.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceTypeEntity item) {

        helper.setText(R.id.tv_device_type, item.getName());

        // The position comes from the holder, not the item, so the colour follows where the row
        // sits rather than which type it shows; reordering the list changes the colours.
        int adapterPosition = helper.getAdapterPosition();

        // Modulo 7 cycles the seven backgrounds. Position 0 is blue, 6 is yellow, 7 wraps back to
        // blue, and 9 gives 9 % 7 = 2, orange.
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
            // Java's remainder keeps the sign, so a negative position such as RecyclerView's
            // NO_POSITION of -1 stays -1 and lands here. It then gets yellow rather than keeping
            // the old background.
            default:
                helper.setBackgroundRes(R.id.rl_bg, R.mipmap.bg_device_type_yellow);
        }

        // The null test must come first, because a switch on a null String throws
        // NullPointerException. An empty value is handled the same way and gets the generic device
        // icon, which differs from the normal icon used for unrecognised values.
        if (item.getValue() == null || "".equals(item.getValue())) {
            helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_device_corner);
            // Returning here skips the value switch; that is only correct because the icon has
            // already been set on the line above.
            return;

        }
        // Matching is exact and case-sensitive, so "Cover" or a value with trailing spaces goes to
        // the default. The values ending in 1 fall through to share their base type's icon.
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
            // Any value not listed above gets the normal corner icon, so a new type shows that
            // icon until a case is added for it.
            default:
                helper.setBackgroundRes(R.id.iv_device_type_icon, R.mipmap.icon_normal_corner);
                break;
        }


    }
}
