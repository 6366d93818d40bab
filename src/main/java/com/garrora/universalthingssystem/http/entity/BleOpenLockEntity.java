/*
 * Carries the result of a lock-open request. A top-level envelope holds result, msg, iD and an
 * untyped error, and its data holds a lock password and one lock record. Every field except
 * deviceType is private and is reached through getter and setter pairs. Neither this class nor its
 * nested classes implements Serializable, so it cannot be written with Java serialization.
 */
package com.garrora.universalthingssystem.http.entity;

public class BleOpenLockEntity {

    private DataBean data;
    /**
     * Typed Object, so any value may land here, and callers must check its type before casting.
     */
    private Object error;
    /**
     * Reached through getID and setID even though the field itself is spelled iD.
     */
    private String iD;
    private String msg;
    private String result;
    /**
     * Payload of the response. Both members stay null until they are set.
     */
    public static class DataBean {

        private String lockPass;
        private LockRecordBean lockRecord;

        public String getLockPass() {
            return lockPass;
        }

        public void setLockPass(String lockPass) {
            this.lockPass = lockPass;
        }

        public LockRecordBean getLockRecord() {
            return lockRecord;
        }

        public void setLockRecord(LockRecordBean lockRecord) {
            this.lockRecord = lockRecord;
        }

        /**
         * One unlock record. The times are kept as plain strings, so no format is checked here.
         * The Object-typed remark, remoteIP, result and userName accept any value.
         */
        public static class LockRecordBean {

            private int ID;
            private String client;
            private int controlID;
            private String createTime;
            private int deviceID;
            private String lockNo;
            /**
             * The only public field in this class and the only one without a getter or setter, so
             * it is read and written directly.
             */
            public String deviceType;
            private String lockType;
            private Object remark;
            private Object remoteIP;
            /**
             * Object-typed, unlike the String result of the outer envelope, so the two cannot be
             * handled as the same type.
             */
            private Object result;
            /**
             * Capitalised differently from unlockEndTime, and each accessor follows its own
             * field's spelling.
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
             * Returns the record's int ID, which is distinct from the outer class's String getID.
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

    /**
     * Returns null until setData is called, so readers must check before reaching into the lock
     * record.
     */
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

    public void setID(String ID) {
        this.iD = ID;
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
}
