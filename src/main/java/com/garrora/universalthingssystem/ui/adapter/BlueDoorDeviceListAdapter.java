/*
 * Shows one row per scan result with the device name, its address and the signal strength.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.bleLightLock.data.ScanResult;

import java.util.List;

public class BlueDoorDeviceListAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public BlueDoorDeviceListAdapter(List<ScanResult> data) {
        super(R.layout.item_blue_door_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult item) {
        helper.setText(R.id.device_name, item.getmDevice().getName());
        helper.setText(R.id.device_address, item.getmDevice().getAddress());
        // Adding an empty string turns the number into text, so setText takes the text overload
        // and not the one that reads an int as a string resource id.
        helper.setText(R.id.signal, item.getmRssi() + "");
    }
}
