package com.garrora.universalthingssystem.http.entity;

/**
 * Plain response envelope: result is the String code ("200" success, "401" token expired) and
 * msg the text shown to the user. Responses whose callers read result or msg extend it (the
 * DeviceDetail* classes keep their own public fields).
 */
public class BaseBean {

    private String result;
    private String msg;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
