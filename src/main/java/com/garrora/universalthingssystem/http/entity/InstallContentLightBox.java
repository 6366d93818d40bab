/*
 * Collects install details for a light box as public fields: location, company, area, lock numbers
 * and picture strings.
 */
package com.garrora.universalthingssystem.http.entity;

public class InstallContentLightBox {
    public String deviceName;
    public String remark;
    public String assetNo;
    public double pointX;
    public double pointY;
    public String addr;
    public String devicePhones;
    /**
     * Starts as "0" on each new instance.
     */
    public String videoID = "0";  //是否是视频设备，0否
    public String videoAssetNo;
    public int coID;//公司
    public String coName;//公司名称
    public String areaID;//区域ID
    public String areaName;//区域名称
    public String lightBoxAlarmNo;
    /**
     * The front and rear lock numbers are separate strings with no check between them.
     */
    public String frontLockNo;//前锁编号
    public String afterLockNo;//后锁编号
    public String environmentalState;//安全等级
    public String environmentalStateName;//安全等级
    public String nameplatePic;//铭牌
    public String alarmPic;//报警图
    public String insidePic;//内部图
    public String panoramaPic;//全景图
    public String lightBoxLabels;//标签
    public String installPos;//安装位置
    public String lightBoxPic;//路灯箱图
}
