/*
 * Binds each deal log record of a work order into an item_assigned row, choosing the heading and
 * labels by the record's state. An appoint record fills the assigned person and hides ll. Deal,
 * confirm and reject records relabel txt1 and txt3 and show ll instead. A state outside the four
 * leaves the row untouched, and a null state throws, as any switch on a null String does.
 */
package com.garrora.universalthingssystem.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.WorkOrderDealDetail;

import java.util.List;

public class AssignedAdapter extends BaseQuickAdapter<WorkOrderDealDetail.DataBean.OrderDealLogResultsBean, BaseViewHolder> {
    public AssignedAdapter(@Nullable List<WorkOrderDealDetail.DataBean.OrderDealLogResultsBean> data) {
        super(R.layout.item_assigned, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderDealDetail.DataBean.OrderDealLogResultsBean item) {
        //记录状态：指派：appoint；处理：deal；确认：confirm；驳回：reject
        switch (item.getState()) {
            // Only this case sets tv_assigned, and it leaves txt1 and txt3 as they are; setGone
            // with true hides ll.
            case "appoint":
                helper.setText(R.id.txt_sign, "\u6307\u6d3e\u4fe1\u606f")
                        .setText(R.id.tv_assign, item.getAssignorName())
                        .setText(R.id.tv_assigned, item.getAssignedPersonName())
                        .setText(R.id.tv_assign_time, item.getCreateTime())
                        .setGone(R.id.ll, true);
                break;

            // For deal, confirm and reject the assignor name and create time still go into
            // tv_assign and tv_assign_time, while txt1 and txt3 get labels for that state.
            case "deal":
                helper.setText(R.id.txt_sign, "\u5904\u7406\u4fe1\u606f")
                        .setText(R.id.tv_assign, item.getAssignorName())
                        .setText(R.id.txt1, "\u5904\u7406\u4eba")
                        .setText(R.id.txt3, "\u5904\u7406\u65f6\u95f4")
                        .setText(R.id.tv_assign_time, item.getCreateTime())
                        .setGone(R.id.ll, false);
                break;
            case "confirm":
                helper.setText(R.id.txt_sign, "\u786e\u8ba4\u4fe1\u606f")
                        .setText(R.id.tv_assign, item.getAssignorName())
                        .setText(R.id.txt1, "\u786e\u8ba4\u4eba")
                        .setText(R.id.txt3, "\u786e\u8ba4\u65f6\u95f4")
                        .setText(R.id.tv_assign_time, item.getCreateTime())
                        .setGone(R.id.ll, false);
                break;
            case "reject":
                helper.setText(R.id.txt_sign, "\u9a73\u56de\u4fe1\u606f")
                        .setText(R.id.tv_assign, item.getAssignorName())
                        .setText(R.id.txt1, "\u9a73\u56de\u4eba")
                        .setText(R.id.txt3, "\u9a73\u56de\u65f6\u95f4")
                        .setText(R.id.tv_assign_time, item.getCreateTime())
                        .setGone(R.id.ll, false);
                break;
        }
    }
}
