/*
 * Inflates item_work_classification for each work-order classification item; convert binds
 * nothing, so every row shows only what the layout itself contains.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkOrderClassificationListBean;

import java.util.List;

/**
 * 工单分类适配器
 */
public class WorkOrderClassificationListAdapter extends BaseQuickAdapter<WorkOrderClassificationListBean, BaseViewHolder> {
    /**
     * A null list is allowed; BaseQuickAdapter then starts with an empty list.
     */
    public WorkOrderClassificationListAdapter(@Nullable List<WorkOrderClassificationListBean> data) {
        super(R.layout.item_work_classification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderClassificationListBean item) {
    }
}
