/*
 * Plain holder for a street light's device id, its longitude and latitude, and its order within
 * its group; it has public mutable fields and no logic.
 */
package com.garrora.universalthingssystem.ui.entity;

public class LightSortItem {

    public LightSortItem() {

    }

    /***
     * 路灯ID
     */
    public int deviceID;
    /***
     * 经度
     */
    public double pointX;
    /***
     * 纬度
     */
    public double pointY;
    /***
     * 组内顺序
     */
    public int streetLightSerialNo;
}
