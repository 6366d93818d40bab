/*
 * Collects install details for a device, holding config bean lists typed from DeviceDetailDynamic
 * and a DeviceTypeEntity alongside the usual location, company and area fields.
 */
package com.garrora.universalthingssystem.http.entity;

import java.util.List;

/**
 * @description 自动适应的物联设备
 */
public class InstallContentDynamic {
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
     * Holds whole ViewDataBean objects while collectionUnitNames is a single String, and nothing
     * keeps the two in step.
     */
    public List<CollectionUnitEntity.DataBean.ViewDataBean> collectionUnitIDs;//采集单位id
    public String collectionUnitNames;//采集单位名称
    /**
     * These four lists and deviceTypeEntity stay null until assigned, since no empty list or
     * object is created.
     */
    public List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.PropertysConfigBean> propertysConfig;
    public List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.EnumsConfigBean> enumsConfig;
    public List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevNosConfigBean> devNosConfig;
    public List<DeviceDetailDynamic.DataBean.DeviceBean.DeviceTypeBean.DevicePicsConfigBean> devicePicsConfig;
    public DeviceTypeEntity deviceTypeEntity;//设备类型
}
