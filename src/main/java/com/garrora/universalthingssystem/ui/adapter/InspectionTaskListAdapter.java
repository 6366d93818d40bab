/*
 * Binds inspection tasks to a task list. For each row it shows the name, order number, inspectors,
 * area, start and end times, and the total, faulty and inspected counts, then computes the
 * progress percentage from the inspected and total counts.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.TaskListEntity;

import java.util.List;

public class InspectionTaskListAdapter extends BaseQuickAdapter<TaskListEntity.DataBean.ViewDataBean, BaseViewHolder> {

    public InspectionTaskListAdapter(List<TaskListEntity.DataBean.ViewDataBean> list) {
        super(R.layout.item_inspection_task_list, list);


    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListEntity.DataBean.ViewDataBean item) {

//        巡检人，巡检区域， 开始时间，结束时间 总设备， 巡检异常，已巡检，进度
        helper.setText(R.id.tv_task_name, item.getInspectionTaskName());
        helper.setText(R.id.tv_task_num, item.getTaskOrderNo());

        helper.setText(R.id.tv_inspection_person, item.getInspectionUserNames());
        helper.setText(R.id.tv_inspection_area, item.getAreaName());

        helper.setText(R.id.tv_start_time, item.getStartTime());
        helper.setText(R.id.tv_end_time, item.getEndTime());

        // Joining each count with "" turns it into a string. Passed as a bare int, the holder
        // would read it as a string resource id.
        helper.setText(R.id.tv_device_total_num, "" + item.getCount());

        helper.setText(R.id.tv_repair_num, "" + item.getInspectionFaultCount());

        helper.setText(R.id.tv_inspected_num, "" + item.getInspectionCount());

        // Progress is inspected over total, as a percentage with two decimals. Example: 3 of 8
        // gives "37.50%". Float division never throws. A total of 0 prints "0.00%".
        helper.setText(R.id.tv_progress, String.format("%.2f", item.getCount() == 0 ? 0f : item.getInspectionCount() * 1f / item.getCount() * 100) + "%");

    }
}
