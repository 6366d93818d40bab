/*
 * Binds street-light devices to a list the user can reorder by dragging, using
 * BaseItemDraggableAdapter. Each row shows the light and serial number, the row's current position
 * and the stored street-light serial number.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;

import java.util.List;

public class LightSortAdapter extends BaseItemDraggableAdapter<LightDeviceListBean.DataBean.ViewDataBean, BaseViewHolder> {

    public LightSortAdapter(List<LightDeviceListBean.DataBean.ViewDataBean> data) {
        super(R.layout.item_light_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LightDeviceListBean.DataBean.ViewDataBean item) {
        // txt_new_serial shows the layout position plus one, so the first row reads "1". It
        // reflects the new order only for rows bound after a drag. tip_stauts keeps showing the
        // stored serial number.
        helper.setText(R.id.tv11, item.getStreetLightNo()+"-"+item.getSerialNo())
                .setText(R.id.txt_new_serial, (helper.getLayoutPosition()+1)+"")
                .setText(R.id.tip_stauts, item.getStreetLightSerialNo()+"");
    }
}
