/*
 * Pairs a parameter key with its value for four parameters: device ID, the X and Y coordinates,
 * and the street-light serial number. Each setter stores a key and its value together, and each
 * part is read back through its own getter.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * description: 请求参数实体类
 */

public class ParamsEntity {
    /**
     * Keys stay null and values stay 0 (0.0 for the coordinates) until the matching setter runs;
     * calling a setter again replaces both parts of that pair.
     */
    private String deviceIDkey,pointXKey,pointYKey,streetLightSerialNoKey;
    private int deviceIDValue;
    private double pointXValue,pointYValue;
    private int streetLightSerialNoValue;


    public void setDeviceID(String key, int value) {
        deviceIDkey = key;
        deviceIDValue = value;
    }

    public void setPointX(String key,double value){
        pointXKey = key;
        pointXValue = value;
    }

    public void setPointY(String key,double value){
        pointYKey = key;
        pointYValue = value;
    }

    public void setStreetLightSerialNo(String key,int value) {
        this.streetLightSerialNoKey = key;
        this.streetLightSerialNoValue = value;
    }

    public String getDeviceIDkey() {
        return deviceIDkey;
    }

    public String getPointXKey() {
        return pointXKey;
    }

    public String getPointYKey() {
        return pointYKey;
    }

    public String getStreetLightSerialNoKey() {
        return streetLightSerialNoKey;
    }

    public int getDeviceIDValue() {
        return deviceIDValue;
    }

    public double getPointXValue() {
        return pointXValue;
    }

    public double getPointYValue() {
        return pointYValue;
    }

    public int getStreetLightSerialNoValue() {
        return streetLightSerialNoValue;
    }
}
