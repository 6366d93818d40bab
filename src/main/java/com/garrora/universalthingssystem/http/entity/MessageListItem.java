/*
 * Models a paged message list: pageCount gives the number of pages and viewData holds this page's
 * messages, each with content, creation time and a record id. It does not extend BaseBean, so data
 * is its only field.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/message/list.
 */
public class MessageListItem {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int, so it reads 0 when the reply omits it.
         */
        private int pageCount;
        private List<ViewDataBean> viewData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<ViewDataBean> getViewData() {
            return viewData;
        }

        public void setViewData(List<ViewDataBean> viewData) {
            this.viewData = viewData;
        }

        public static class ViewDataBean {

            private String content;
            /**
             * Kept as the raw string from the reply; no date parsing happens here.
             */
            private String createTime;
            /**
             * recID has a getter but no setter, so the app reads it from the reply and cannot
             * change it. It is a string, not an int.
             */
            private String recID;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getRecID() {
                return recID;
            }
        }
    }
}
