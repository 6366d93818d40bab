package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Response of total/device/detail for a safe-electricity device. Like the other DeviceDetail*
 * classes it has public fields and is Serializable on every level, because the detail screen hands
 * it to ReInstallSafeEleActivity through an Intent. The getters are the ones the screens call.
 */
public class DeviceDetailSafeEle implements Serializable {

    public DataBean data;
    public String msg;
    public String result;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public static class DataBean implements Serializable {

        public DeviceBean device;
        public List<ChannelDatasBean> channelDatas;

        public DeviceBean getDevice() {
            return device;
        }

        public List<ChannelDatasBean> getChannelDatas() {
            return channelDatas;
        }

        /**
         * The channel readings of one collection unit: the same record as in DeviceDetailNormal,
         * whose fields and ChannelsBean it inherits.
         */
        public static class ChannelDatasBean extends DeviceDetailNormal.DataBean.ChannelDatasBean {
        }

        /**
         * deviceStatus is set by the screens (0 normal, 1 alarm, 2 offline, 3 lost, 4 not defending).
         */
        public static class DeviceBean implements Serializable {

            public String deviceName;
            public String assetNo;
            public String addr;
            public String location;
            public String devicePhones;
            public String remark;
            public String videoAssetNo;
            public int videoID;
            public int coID;
            public String coName;
            public String safeCount;
            public String safeElectricityNo;
            public String environmentalState;
            public String updateTime;
            public String createUserName;
            public String deviceState;
            public int deviceID;
            public double pointX;
            public double pointY;
            public int lost;
            public int alarmState;
            public Map<Integer, String> collectionUnitID;
            public AreaBean area;
            public int deviceStatus;

            public String getDeviceName() {
                return deviceName;
            }

            public String getAssetNo() {
                return assetNo;
            }

            public String getAddr() {
                return addr;
            }

            public String getDevicePhones() {
                return devicePhones;
            }

            public String getCoName() {
                return coName;
            }

            public String getSafeCount() {
                return safeCount;
            }

            public String getSafeElectricityNo() {
                return safeElectricityNo;
            }

            public String getDeviceState() {
                return deviceState;
            }

            public int getLost() {
                return lost;
            }

            public int getAlarmState() {
                return alarmState;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public static class AreaBean implements Serializable {

                public String areaID;
                public String areaName;

                public String getAreaName() {
                    return areaName;
                }
            }
        }
    }
}
