/*
 * Binds a compact work-order summary row showing creation time, record id, a state label chosen
 * here and the raw order type string.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;

import java.util.List;

/**
 * 工单概况适配器
 */
public class WorkOrderListAdapter extends BaseQuickAdapter<WorkOrderListBean, BaseViewHolder> {
    public WorkOrderListAdapter(@Nullable List<WorkOrderListBean> data) {
        super(R.layout.item_work_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListBean item) {

        String state = "";
        // A null state makes this switch throw NullPointerException; any other unlisted state
        // string shows the unknown-state label.
        switch (item.getState()) {
            case "appoint":
                state = "待处理";
                break;
            case "deal":
                state = "待确认";
                break;
            case "confirm":
                state = "已结束";
                break;
            case "unappoint":
                state = "待指派";
                break;
            default:
                state = "未知状态";
        }
        // The record id is concatenated with "" because passing an int to setText would be treated
        // as a string resource id; the order type is shown as received, without the EnumUtils
        // lookup WorkListAdapter uses.
        helper.setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_number, item.getRecID() + "")
                .setText(R.id.tv_state, state)
                .setText(R.id.tv_type, item.getOrderType());
    }
}
