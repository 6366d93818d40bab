/*
 * Carries one page of inspection task orders. data holds pageCount and viewData, the list of rows,
 * and each ViewDataBean is one task order with names, an area, a time span and three counters.
 * Readers call getData(), then getViewData(), and walk the list. Object fields stay null until
 * set, and int fields read 0. The getters return the held references, so changing the returned
 * list changes this object.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/inspectionTaskOrder/list.
 */
public class TaskListEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held apart from viewData, so it need not equal viewData.size(). It is 0 when never set.
         */
        private int pageCount;
        /**
         * The rows of this page. It may be null, and an empty list is kept as given.
         */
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

            private String inspectionTaskName;
            private String taskOrderNo;
            /**
             * A single String even though the name is plural. Any splitting into separate names is
             * left to the reader.
             */
            private String inspectionUserNames;
            private String areaName;
            /**
             * startTime and endTime are kept as text. Nothing here parses them or checks that the
             * start comes before the end.
             */
            private String startTime;
            private String endTime;
            /**
             * Three independent counters. Nothing ties inspectionCount or inspectionFaultCount to
             * count, so a reader computing a ratio such as 3 of 10 must guard against count being
             * 0.
             */
            private int count;
            private int inspectionCount;
            private int inspectionFaultCount;

            public String getInspectionTaskName() {
                return inspectionTaskName;
            }

            public void setInspectionTaskName(String inspectionTaskName) {
                this.inspectionTaskName = inspectionTaskName;
            }

            public String getTaskOrderNo() {
                return taskOrderNo;
            }

            public void setTaskOrderNo(String taskOrderNo) {
                this.taskOrderNo = taskOrderNo;
            }

            public String getInspectionUserNames() {
                return inspectionUserNames;
            }

            public void setInspectionUserNames(String inspectionUserNames) {
                this.inspectionUserNames = inspectionUserNames;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getInspectionCount() {
                return inspectionCount;
            }

            public void setInspectionCount(int inspectionCount) {
                this.inspectionCount = inspectionCount;
            }

            public int getInspectionFaultCount() {
                return inspectionFaultCount;
            }

            public void setInspectionFaultCount(int inspectionFaultCount) {
                this.inspectionFaultCount = inspectionFaultCount;
            }
        }
    }
}
