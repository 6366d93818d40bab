/*
 * Holds the periods of one strategy as data.periodControls, a list of PeriodControlsBean. Each
 * entry carries its own ID, the ID of its strategy, a time window in both text and minute form,
 * the groups it acts on and a light grade. The list is read through getData().getPeriodControls()
 * and is null until set. Int fields read 0 and object fields null until their setters run.
 */
package com.garrora.universalthingssystem.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Response of streetLight/periodControlStrategy/get: the periods of one strategy.
 */
public class TimeControlListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PeriodControlsBean> periodControls;

        public List<PeriodControlsBean> getPeriodControls() {
            return periodControls;
        }

        public void setPeriodControls(List<PeriodControlsBean> periodControls) {
            this.periodControls = periodControls;
        }

        /**
         * start and end are minutes of the day. remoteIP holds the period title. actionContent is
         * text the app builds for display. Serializable: a period is edited on its own screen.
         */
        public static class PeriodControlsBean implements Serializable {

            /**
             * Public and without accessors, unlike the other fields. It is not transient, so it is
             * written along with the rest when an entry is serialized.
             */
            public String actionContent;
            private int ID;
            private int periodControlStrategyID;
            /**
             * startTime and endTime are the text form of the window, and start and end are the
             * minute form. A window starting at 18:30 has start = 18*60+30 = 1110. Nothing here
             * keeps the two forms in step, so an edit to one must be carried over to the other by
             * the caller.
             */
            private String startTime;
            private String endTime;
            private int start;
            private int end;
            /**
             * Stored separately from groups, so it need not equal groups.size(). The setters
             * change only their own field.
             */
            private int groupNum;
            /**
             * Serializing an entry also serializes this list, which works only if the List
             * instance itself is Serializable. ArrayList is.
             */
            private List<Integer> groups;
            /**
             * No range check is applied here. It is 0 when never set.
             */
            private int lightGrade;
            private String createTime;
            private String updateTime;
            private String remoteIP;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getPeriodControlStrategyID() {
                return periodControlStrategyID;
            }

            public void setPeriodControlStrategyID(int periodControlStrategyID) {
                this.periodControlStrategyID = periodControlStrategyID;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getGroupNum() {
                return groupNum;
            }

            public void setGroupNum(int groupNum) {
                this.groupNum = groupNum;
            }

            public List<Integer> getGroups() {
                return groups;
            }

            public void setGroups(List<Integer> groups) {
                this.groups = groups;
            }

            public int getLightGrade() {
                return lightGrade;
            }

            public void setLightGrade(int lightGrade) {
                this.lightGrade = lightGrade;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getRemoteIP() {
                return remoteIP;
            }

            public void setRemoteIP(String remoteIP) {
                this.remoteIP = remoteIP;
            }
        }
    }
}
