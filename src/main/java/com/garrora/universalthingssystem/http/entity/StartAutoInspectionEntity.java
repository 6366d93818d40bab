/*
 * Nests the result three levels deep, so the number is read as
 * getData().getInspectionOrder().getInspectionNo(). Each level returns null until its setter has
 * run, so a caller checks every level before going deeper.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/inspectionOrder/start.
 */
public class StartAutoInspectionEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set. The getter hands back this same reference, not a copy.
         */
        private InspectionOrderBean inspectionOrder;

        public InspectionOrderBean getInspectionOrder() {
            return inspectionOrder;
        }

        public void setInspectionOrder(InspectionOrderBean inspectionOrder) {
            this.inspectionOrder = inspectionOrder;
        }

        public static class InspectionOrderBean {

            private String inspectionNo;

            public String getInspectionNo() {
                return inspectionNo;
            }

            public void setInspectionNo(String inspectionNo) {
                this.inspectionNo = inspectionNo;
            }
        }
    }
}
