/*
 * Holds a paged list of operation log entries inside a result envelope, using public fields with
 * no accessors. Values are read and written directly; reference fields start null and ints start
 * at 0.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * 类名 OperateHistory
 * 描述 操作记录实体
 */
public class OperateHistory {

    public DataBean data;
    public Object error;
    public String iD;
    public String msg;
    public String result;

    public static class DataBean {

        public int pageCount;
        public int pageIndex;
        public int pageSize;
        public int total;
        /**
         * May be null or empty; nothing links its size to total or pageSize.
         */
        public List<ViewDataBean> viewData;

        public static class ViewDataBean {

            public String assetNo;
            public String createTime;
            public Object dealPics;
            public int deviceID;
            public String effectiveEndTime;
            public String effectiveStartTime;
            public int logID;
            public String logType;
            public String remark;
            public String remoteIP;
            public String updateTime;
            public int userID;
            public String userName;
        }
    }
}
