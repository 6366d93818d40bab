/*
 * Splits the detail in two under data. orderDealLogResults is a list with one entry per logged
 * step, naming its state, who assigned, who was assigned and a creation time. orderRecordResult is
 * a single record with the handler's name, a remark, a result, a time and a list of picture
 * strings. Either part is null until set, so a screen must check orderRecordResult for null before
 * reading it. Both nested classes are plain fields with accessors and no logic.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/order/getOrderDealInfo: the steps of a work order and how it was dealt with.
 */
public class WorkOrderDealDetail extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept in the order the list was given. Nothing here sorts the steps by createTime.
         */
        private List<OrderDealLogResultsBean> orderDealLogResults;
        private OrderRecordResultBean orderRecordResult;

        public List<OrderDealLogResultsBean> getOrderDealLogResults() {
            return orderDealLogResults;
        }

        public void setOrderDealLogResults(List<OrderDealLogResultsBean> orderDealLogResults) {
            this.orderDealLogResults = orderDealLogResults;
        }

        public OrderRecordResultBean getOrderRecordResult() {
            return orderRecordResult;
        }

        public void setOrderRecordResult(OrderRecordResultBean orderRecordResult) {
            this.orderRecordResult = orderRecordResult;
        }

        public static class OrderDealLogResultsBean {

            /**
             * state is a String, not a number or enum, so comparisons must use equals rather than
             * ==.
             */
            private String state;
            private String assignorName;
            private String assignedPersonName;
            /**
             * createTime is plain text in both nested classes and is not parsed here.
             */
            private String createTime;

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getAssignorName() {
                return assignorName;
            }

            public void setAssignorName(String assignorName) {
                this.assignorName = assignorName;
            }

            public String getAssignedPersonName() {
                return assignedPersonName;
            }

            public void setAssignedPersonName(String assignedPersonName) {
                this.assignedPersonName = assignedPersonName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        public static class OrderRecordResultBean {

            private String processingPersonName;
            private String remark;
            private String createTime;
            /**
             * dealResult is free text here. The same field name keys the per-result counts in
             * WorkPieResultEntity.
             */
            private String dealResult;
            /**
             * Each entry is one picture string. The list may be null or empty, so a loop over it
             * needs a null check, and the getter returns the held list itself.
             */
            private List<String> dealPics;

            public String getProcessingPersonName() {
                return processingPersonName;
            }

            public void setProcessingPersonName(String processingPersonName) {
                this.processingPersonName = processingPersonName;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDealResult() {
                return dealResult;
            }

            public void setDealResult(String dealResult) {
                this.dealResult = dealResult;
            }

            public List<String> getDealPics() {
                return dealPics;
            }

            public void setDealPics(List<String> dealPics) {
                this.dealPics = dealPics;
            }
        }
    }
}
