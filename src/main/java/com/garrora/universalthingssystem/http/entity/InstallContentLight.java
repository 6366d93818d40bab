package com.garrora.universalthingssystem.http.entity;

/**
 * @description 智能路灯的安装描述类
 */
public class InstallContentLight {
    public String deviceName;
    /**
     * Coordinates here are lng and lat rather than pointX and pointY.
     */
    public double lng;
    public double lat;
    public String location;
    public String devicePhones;
    public String remark;
    public String videoID = "0";  //是否是视频设备，0否
    public String assetNo;
    public String streetLightNo;//路灯编号
    public String videoAssetNo;//视频编号
    public int coID;//公司
    public String coName;//公司名称
    public String areaDetailCode;//区域ID
    public String areaDetailText;//区域名
    public String environmentalState;//安全等级
    public String environmentalStr;//安全等级
    public String lightPic;//路灯图
    public String labelPic;//路灯标签图
    public String streetscapePic;//街景图
    public String installPos;//安装位置
    /**
     * Two serial fields: streetLightSerial is an int defaulting to 0, serial a String; they are
     * set independently.
     */
    public int streetLightSerial;//路灯编号
    public String serial;//路灯编号
    public String streetLightType;//路灯类型
}
