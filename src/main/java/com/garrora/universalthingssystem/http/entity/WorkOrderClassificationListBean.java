package com.garrora.universalthingssystem.http.entity;

/**
 * 类名 WorkOrderClassificationListBean
 * 描述 工单分类
 */
public class WorkOrderClassificationListBean {
}
