package com.garrora.universalthingssystem.http.entity;

/**
 * @description 消防设备的提交类型
 */
public class InstallContentHydrant {
    public String deviceName;
    public String devicePhones;
    public String remark;
    public String assetNo;
    /**
     * A String, so compare with "0".
     */
    public String videoID = "0";  //是否是视频设备，0否
    public int coID;//公司
    public String coName;//公司名称
    public String areaID;//区域ID
    public String areaName;//区域名
    public double pointX;//经度
    public double pointY;//纬度
    public String addr;//地址
    public String installPos;//安装位置
    public String videoAssetNo;//视频资产编号
    public String hydraulicNo;//水锤监测编号
    public String stuffyCoverNo;//暗窨井盖监测编号
    public String environmentName;//当前所在环境
    public String firehydrantTypeName;//消防栓类型
    /**
     * The code fields (environmentalState, firehydrantType) and their display names are set
     * independently; nothing here keeps a code and its name in step.
     */
    public String environmentalState; //环境编号
    public String firehydrantType; //消防栓类型编号

    public String coverPic;//井盖图片地址

    public String talbeWellPic;//消防栓地面图片地址
    public String manometerPic;//表计图像图片地址

    public String firehydrantPic;//消防栓图片地址

    public String panoramaPic;//消防栓全景图图片地址
}
