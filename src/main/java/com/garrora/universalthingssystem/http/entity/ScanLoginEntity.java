package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/loginByQrCode; data is a text shown to the user.
 */
public class ScanLoginEntity extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
