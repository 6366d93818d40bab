/*
 * Shorter form of the collection unit list, showing only id and name in item_collection_simple, on
 * the same draggable base class.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;

import java.util.List;

public class CollectionUnitSimpleAdapter extends BaseItemDraggableAdapter<CollectionUnitEntity.DataBean.ViewDataBean, BaseViewHolder> {

    public CollectionUnitSimpleAdapter(@Nullable List<CollectionUnitEntity.DataBean.ViewDataBean> data) {
        super(R.layout.item_collection_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionUnitEntity.DataBean.ViewDataBean item) {
        // Concatenating with an empty string makes unitID text, so setText gets a string and not a
        // number it could read as a resource id.
        helper.setText(R.id.txt_collection_id, item.unitID + "")
                .setText(R.id.txt_collection_name, item.unitName);
    }
}
