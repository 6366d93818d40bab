/*
 * Lists a device's operation history as the time, the operator and the operation content, whose
 * text DeviceKindUtils derives from the log type.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.OperateHistory;
import com.garrora.universalthingssystem.utils.DeviceKindUtils;

import java.util.List;

public class DeviceHistoryAdapter extends BaseQuickAdapter<OperateHistory.DataBean.ViewDataBean, BaseViewHolder> {
    public DeviceHistoryAdapter(List<OperateHistory.DataBean.ViewDataBean> data) {
        super(R.layout.item_device_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperateHistory.DataBean.ViewDataBean item) {
        // A null userName is shown as "--", createTime goes in as it is, and the content text is
        // looked up from logType on every bind.
        helper.setText(R.id.txt_time, item.createTime)
                .setText(R.id.txt_role, "操作人员：" + (item.userName == null ? "--" : item.userName))
                .setText(R.id.txt_content, "操作内容：" + DeviceKindUtils.getHistoryKindByStr(item.logType));
    }

}
