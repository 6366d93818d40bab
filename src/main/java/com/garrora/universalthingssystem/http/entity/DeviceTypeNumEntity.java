/*
 * Carries device counts per type as a flat list of pairs, each a deviceType code with its num.
 * data is a plain list, not a paged object, so there is no pageCount to follow.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * Response of total/device/listStatisticsCounts: the number of devices per device type.
 */
public class DeviceTypeNumEntity extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String deviceType;
        /**
         * num is an int, so a pair without a count reads as 0.
         */
        private int num;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
