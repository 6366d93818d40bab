/*
 * Wraps the video info reply in a nested data object with a single field, videoUrl; data stays
 * null until it is set, so a reader should check it before asking for the URL.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of total/device/getVideoInfo.
 */
public class DeviceMonitorEntity extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
