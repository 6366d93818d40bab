package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Paged list response (total/order/list, total/alarm/list, total/alarmHistory/list) whose rows are T.
 */
public class ListEntity<T> {

    private ListBean<T> data;

    public ListBean<T> getData() {
        return data;
    }

    public void setData(ListBean<T> data) {
        this.data = data;
    }

    /**
     * Inner, not static, because callers name it as ListEntity<T>.ListBean<T>.
     */
    public class ListBean<E> {

        private int pageCount;
        private List<E> viewData;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public List<E> getViewData() {
            return viewData;
        }

        public void setViewData(List<E> viewData) {
            this.viewData = viewData;
        }
    }
}
