package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/device/listInspectionDevice as read by the inspection map: the same reply as
 * InspectionWorkListEntity, whose DataBean and ViewDataBean it inherits.
 */
public class InspectionDeviceEntity extends InspectionWorkListEntity {
}
