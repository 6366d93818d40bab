/*
 * Collects the common install details of a device as public fields, with no methods or validation.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * @description 通用设备的安装描述类
 */
public class InstallContentNormal {
    public String deviceName;
    public String remark;
    public String assetNo;
    public double pointX;
    public double pointY;
    public String addr;
    public String location;
    public String devicePhones;
    public String videoID = "0";  //是否是视频设备，0否
    public String videoAssetNo;
    public int coID;//公司
    public String coName;//公司名称
    public String areaID;//区域ID
    public String areaName;//区域名称
    public String environmentalState;//安全等级
    public String environmentalStateName;//安全等级
    /**
     * A list of full unit beans that is null until set, and collectionUnitNames is a separate
     * String not derived from it.
     */
    public List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnitIDs;//采集单位id
    public String collectionUnitNames;//采集单位名称
}
