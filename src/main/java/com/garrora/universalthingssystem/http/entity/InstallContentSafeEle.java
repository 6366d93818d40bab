/*
 * Collects install details of an electrical-safety device as public fields, alongside collection
 * units and a safety level.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * @description 电气安全的安装描述
 */
public class InstallContentSafeEle {
    public String deviceName;
    public double pointX;
    public double pointY;
    public String addr;
    public String location;
    public String devicePhones;
    public String remark;
    /**
     * Starts as "0" on each new instance.
     */
    public String videoID = "0";  //是否是视频设备，0否
    public String assetNo;
    public String safeElectricityNo;//电气安全设备编号
    public String videoAssetNo;//视频编号
    public int coID;//公司
    public String coName;//公司名称
    public String areaID;//区域ID
    public String areaName;//区域名
    /**
     * A String, so the count is kept as text and must be parsed by whoever needs a number.
     */
    public String safeCount;//电气安全设备数量
    public List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnitIDs;//采集单位id
    public String collectionUnitNames;//采集单位名称
    public String environmentalState;//安全等级
    public String environmentalStateName;//安全等级
}
