package com.garrora.universalthingssystem.http.entity;

/**
 * Response of lightbox/lockRecord/get.
 */
public class GetLockRecordEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * result is the lock's answer: null while pending, then "success" or "fault".
     */
    public static class DataBean {

        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
