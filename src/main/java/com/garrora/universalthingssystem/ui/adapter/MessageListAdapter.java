/*
 * Binds message records to a list. Each row shows the creation time and the content, and the
 * message type is fixed for the whole adapter when it is built.
 */
package com.garrora.universalthingssystem.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.universalthingssystem.R;
import com.garrora.universalthingssystem.http.entity.MessageListItem;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListItem.DataBean.ViewDataBean, BaseViewHolder> {

    /**
     * Set once in the constructor, so every row in this adapter sees the same type.
     */
    private String msgType;

    public MessageListAdapter(List<MessageListItem.DataBean.ViewDataBean> list, String msgType) {
        super(R.layout.item_msg1, list);
        this.msgType = msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListItem.DataBean.ViewDataBean item) {


        // setText returns the holder, which lets the date and content calls chain on one
        // statement.
        helper.setText(R.id.tv_date, item.getCreateTime())
                .setText(R.id.tv_content, item.getContent());

        switch (msgType) {

            case "alarm":

                break;

            case "device":
                break;

            case "system":

                break;
        }
    }
}
