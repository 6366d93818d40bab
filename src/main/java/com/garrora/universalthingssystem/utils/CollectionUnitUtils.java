package com.garrora.universalthingssystem.utils;

import com.garrora.universalthingssystem.http.entity.ChannelUnitEntity;
import com.garrora.universalthingssystem.http.entity.CollectionUnitEntity;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A device's collection units on the install and re-install forms: read from its detail, and sent
 * as multipart parts.
 */
public class CollectionUnitUtils {

    /**
     * The device's units, each with its current channels marked as selected, so the unit chooser
     * opens showing the present configuration and their numbers are sent again unless deselected.
     * Each unit's type is the one the device holds for it in unitTypes (its collectionUnitID).
     */
    public static List<CollectionUnitEntity.DataBean.ViewDataBean> fromChannelDatas(
            List<? extends DeviceDetailNormal.DataBean.ChannelDatasBean> channelDatas, Map<Integer, String> unitTypes) {
        List<CollectionUnitEntity.DataBean.ViewDataBean> units = new ArrayList<>();
        for (DeviceDetailNormal.DataBean.ChannelDatasBean channelData : channelDatas) {
            CollectionUnitEntity.DataBean.ViewDataBean c = new CollectionUnitEntity.DataBean.ViewDataBean();
            c.unitID = channelData.unitID;
            c.unitName = channelData.unitName;
            c.unitType = unitTypes.get(channelData.unitID);
            c.chooseChannels = new ArrayList<>();

            if (channelData.channels != null) {
                for (DeviceDetailNormal.DataBean.ChannelDatasBean.ChannelsBean channel : channelData.channels) {
                    ChannelUnitEntity.DataBean.ViewDataBean chan = new ChannelUnitEntity.DataBean.ViewDataBean();
                    chan.isSelected = true;
                    chan.channelName = channel.channelName;
                    chan.channelNo = channel.channelNo;
                    c.chooseChannels.add(chan);
                }
            }
            units.add(c);
        }
        return units;
    }

    /**
     * 安装渠道采集编码: puts collectionUnitID[unitID] (the unit's type) and channels[unitID] (its
     * selected channel numbers) for each unit. units must be non-null.
     */
    public static void putCollectionUnits(Map<String, RequestBody> bodyMaps,
                                          List<CollectionUnitEntity.DataBean.ViewDataBean> units) {
        for (int i = 0; i < units.size(); i++) {
            CollectionUnitEntity.DataBean.ViewDataBean collectionUnitID = units.get(i);

            RequestBody unitType = RequestBody.create(MediaType.parse("text/plain"), collectionUnitID.unitType);
            bodyMaps.put("collectionUnitID[" + collectionUnitID.unitID + "]", unitType);

            String tempChannelNo = "";

            for (ChannelUnitEntity.DataBean.ViewDataBean channel : collectionUnitID.chooseChannels) {
                if (channel.isSelected) {
                    tempChannelNo = tempChannelNo + channel.channelNo + ",";
                }
            }
            // This drops the trailing comma, so selected channels 1 and 3 give "1,3". With nothing
            // selected the part is an empty string.
            if (tempChannelNo.length() >= 1) {
                tempChannelNo = tempChannelNo.substring(0, tempChannelNo.length() - 1);
            }

            RequestBody channelNo = RequestBody.create(MediaType.parse("text/plain"), tempChannelNo);
            bodyMaps.put("channels[" + collectionUnitID.unitID + "]", channelNo);
        }
    }
}
