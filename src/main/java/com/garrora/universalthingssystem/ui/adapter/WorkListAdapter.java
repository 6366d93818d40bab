/*
 * Binds work-order rows through BaseQuickAdapter, which calls convert once per row with a recycled
 * BaseViewHolder. convert fills the text fields, colours the state label, picks a grade badge
 * background, and then shows or hides the handle and reject buttons by order state. Because
 * holders are reused, each branch that changes a view sets it explicitly. Taps on the two buttons
 * are forwarded to the item-child click listener the owner registers on the adapter.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkOrderListBean;
import com.garrora.universalthingssystem.utils.EnumUtils;
import com.garrora.universalthingssystem.utils.SPUtils;

import java.util.List;

public class WorkListAdapter extends BaseQuickAdapter<WorkOrderListBean, BaseViewHolder> {


    public WorkListAdapter(List<WorkOrderListBean> datas) {
        super(R.layout.item_work_list, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkOrderListBean item) {
        // Appending "" turns the record id into a String, so the CharSequence overload of setText
        // is used; an int would be read as a string resource id. tv_handle gets the full state
        // label here, and the state switch below overwrites it for known states.
        holder.setText(R.id.tv_work_content, item.getOrderName())
                .setText(R.id.tv_work_time, item.getCreateTime())
                .setText(R.id.tv_work_num, item.getRecID() + "")
                .setText(R.id.tv_work_level, EnumUtils.getOrderGrade(item.getGrade()))
                .setText(R.id.tv_work_state, EnumUtils.getOrderState(item.getState()))
                .setText(R.id.tv_work_type, EnumUtils.getOrderType(item.getOrderType()))
                .setText(R.id.tv_handle, EnumUtils.getOrderState(item.getState()));

        //设置按钮点击事件
        holder.addOnClickListener(R.id.tv_handle);
        // Both buttons are registered even when hidden below, so taps reach the adapter's
        // item-child click listener whenever they are visible.
        holder.addOnClickListener(R.id.tv_handle_reject);

        //根据工单状态设置文字颜色
        if (item.getState() != null) {
            // Switching on a null String throws NullPointerException, hence the surrounding check;
            // a null state and any unlisted state both fall back to common_gray.
            switch (item.getState()) {
                case "appoint":
                    holder.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.work_state_need_deal));
                    break;
                case "unappoint":
                    holder.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.work_state_need_appoint));
                    break;
                case "deal":
                    holder.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.work_state_need_confirm));
                    break;
                default:
                    holder.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.common_gray));
                    break;
            }
        } else {
            holder.setTextColor(R.id.tv_work_state, mContext.getResources().getColor(R.color.common_gray));
        }
        //设置等级背景
        switch (item.getGrade()) {
            // Grades 1 to 4 each get their own badge shape; any other grade falls back to the
            // normal shape, the same one grade 3 uses.
            case 1:
                holder.setBackgroundRes(R.id.tv_work_level, R.drawable.shape_work_level_serious);
                break;
            case 2:
                holder.setBackgroundRes(R.id.tv_work_level, R.drawable.shape_work_level_urgent);
                break;
            case 3:
                holder.setBackgroundRes(R.id.tv_work_level, R.drawable.shape_work_level_normal);
                break;
            case 4:
                holder.setBackgroundRes(R.id.tv_work_level, R.drawable.shape_work_level_tip);
                break;
            default:
                holder.setBackgroundRes(R.id.tv_work_level, R.drawable.shape_work_level_normal);
                break;
        }

        // With no state there is no button layout to choose, so the method ends here and leaves
        // both buttons as they were on this holder.
        if (item.getState() == null) {
            return;
        }
        switch (item.getState()) {
            case "deal":
                //确认
                holder.setGone(R.id.tv_handle, true);
                // In this library setGone(id, true) makes the view visible. The substring drops
                // the first character of the state label, so a three-character label keeps its
                // last two; the label must be at least one character long.
                holder.setText(R.id.tv_handle, EnumUtils.getOrderState(item.getState()).substring(1, EnumUtils.getOrderState(item.getState()).length()));
                // The stored boolean under the key isMonitor chooses the red background for the
                // handle button; otherwise it is gray.
                if (SPUtils.getBoolean("isMonitor")) {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_work_deal_btn_rect_red);
                } else {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_rect_btn_gray);
                }
                // Only the deal state shows the reject button; under isMonitor it is white with
                // the title colour, otherwise gray with white text.
                holder.setGone(R.id.tv_handle_reject, true);
                if (SPUtils.getBoolean("isMonitor")) {
                    holder.setBackgroundRes(R.id.tv_handle_reject, R.drawable.shape_rect_white);
                    holder.setTextColor(R.id.tv_handle_reject, ContextCompat.getColor(mContext, R.color.title_color));
                } else {
                    holder.setBackgroundRes(R.id.tv_handle_reject, R.drawable.shape_rect_btn_gray);
                    holder.setTextColor(R.id.tv_handle_reject, Color.parseColor("#ffffff"));
                }
                break;
            // Same handle styling as deal, but the reject button is hidden.
            case "unappoint":
                holder.setGone(R.id.tv_handle, true);
                holder.setText(R.id.tv_handle, EnumUtils.getOrderState(item.getState()).substring(1, EnumUtils.getOrderState(item.getState()).length()));
                if (SPUtils.getBoolean("isMonitor")) {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_work_deal_btn_rect_red);
                } else {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_rect_btn_gray);
                }
                holder.setGone(R.id.tv_handle_reject, false);
                break;
            case "appoint":
                //待处理
                holder.setGone(R.id.tv_handle, true);
                holder.setText(R.id.tv_handle, EnumUtils.getOrderState(item.getState()).substring(1, EnumUtils.getOrderState(item.getState()).length()));
                // Unlike the other states, appoint styles the handle button from the item's own
                // isCanDealWork flag rather than the isMonitor setting.
                if (item.isCanDealWork()) {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_work_deal_btn_rect_red);
                } else {
                    holder.setBackgroundRes(R.id.tv_handle, R.drawable.shape_rect_btn_gray);
                }
                holder.setGone(R.id.tv_handle_reject, false);
                break;
            // A confirmed order hides both buttons; tv_handle still gets "--" although it is
            // hidden.
            case "confirm":
                holder.setGone(R.id.tv_handle, false);
                holder.setText(R.id.tv_handle, "--");
                holder.setGone(R.id.tv_handle_reject, false);
                break;
        }
    }
}
