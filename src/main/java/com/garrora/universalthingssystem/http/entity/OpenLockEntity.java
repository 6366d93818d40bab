/*
 * Holds the response to a lock operation: a result envelope (data, error, iD, msg, result) whose
 * DataBean wraps a single LockRecordBean. All classes are plain holders with no constructors or
 * logic. Reference fields start null and int fields start at 0 until set, and nested objects are
 * stored and returned by reference.
 */
package com.garrora.universalthingssystem.http.entity;

public class OpenLockEntity {

    /**
     * Both data and its lockRecord may be null, so reading a record takes two null checks.
     */
    private DataBean data;
    private Object error;
    /**
     * The field is iD but the accessors are getID/setID, so field-based binding sees iD and
     * accessor-based binding sees ID.
     */
    private String iD;
    private String msg;
    /**
     * The envelope's result is a String, while LockRecordBean.result is an Object; they are
     * separate fields.
     */
    private String result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getError() {
        return error;
    }

    public void setError(Object error) {
        this.error = error;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public static class DataBean {

        private LockRecordBean lockRecord;

        public LockRecordBean getLockRecord() {
            return lockRecord;
        }

        public void setLockRecord(LockRecordBean lockRecord) {
            this.lockRecord = lockRecord;
        }

        /**
         * One lock record. The numeric IDs controlID, deviceID, ID and userID are ints that
         * default to 0, so an unset ID reads as 0.
         */
        public static class LockRecordBean {

            private String client;
            private int controlID;
            /**
             * The time values are kept as Strings with no parsing or format check.
             */
            private String createTime;
            private int deviceID;
            private int ID;
            private String lockNo;
            private String lockType;
            private Object remark;
            /**
             * remark, remoteIP, result and userName are typed Object, so callers must check the
             * runtime type before casting.
             */
            private Object remoteIP;
            private Object result;
            /**
             * The two unlock times differ in capitalisation (unLockStartTime, unlockEndTime).
             * Their accessors follow each field as written, so the two property names differ in
             * the same way.
             */
            private String unLockStartTime;
            private String unlockEndTime;
            private String updateTime;
            private int userID;
            private Object userName;

            public String getClient() {
                return client;
            }

            public void setClient(String client) {
                this.client = client;
            }

            public int getControlID() {
                return controlID;
            }

            public void setControlID(int controlID) {
                this.controlID = controlID;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getDeviceID() {
                return deviceID;
            }

            public void setDeviceID(int deviceID) {
                this.deviceID = deviceID;
            }

            /**
             * The field ID with accessors getID/setID, so the field name and property name match
             * here.
             */
            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getLockNo() {
                return lockNo;
            }

            public void setLockNo(String lockNo) {
                this.lockNo = lockNo;
            }

            public String getLockType() {
                return lockType;
            }

            public void setLockType(String lockType) {
                this.lockType = lockType;
            }

            public Object getRemark() {
                return remark;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
            }

            public Object getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(Object remoteIP) {
                this.remoteIP = remoteIP;
            }

            public Object getResult() {
                return result;
            }

            public void setResult(Object result) {
                this.result = result;
            }

            public String getUnLockStartTime() {
                return unLockStartTime;
            }

            public void setUnLockStartTime(String unLockStartTime) {
                this.unLockStartTime = unLockStartTime;
            }

            public String getUnlockEndTime() {
                return unlockEndTime;
            }

            public void setUnlockEndTime(String unlockEndTime) {
                this.unlockEndTime = unlockEndTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUserID() {
                return userID;
            }

            public void setUserID(int userID) {
                this.userID = userID;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }
        }
    }
}
