/*
 * Holds one saved server address as four strings: proxy, host, port and remark.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * A server address of the host setting history (kept as JSON under "ipHistorySetting").
 */
public class IPAddressItem {

    private String proxy;
    private String host;
    /**
     * port is kept as a string, so no number check happens here; a value like 8080 and a mistyped
     * one are stored alike.
     */
    private String port;
    private String remark;

    /**
     * All four values are given at creation, and the setters let an entry be edited in place.
     */
    public IPAddressItem(String proxy, String host, String port, String remark) {
        this.proxy = proxy;
        this.host = host;
        this.port = port;
        this.remark = remark;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
