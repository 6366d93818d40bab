package com.garrora.universalthingssystem.ui.entity;

import java.util.Date;

/**
 * One light period: its mode title and its start time.
 */
public class TimeControlItem {

    private String modeTitle; //模式名称
    private Date startTime; //开始时间

    public String getModeTitle() {
        return modeTitle;
    }

    public Date getStartTime() {
        return startTime;
    }
}
