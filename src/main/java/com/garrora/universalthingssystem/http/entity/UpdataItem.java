/*
 * Plain data holder with one getter and one setter per field and no logic; it checks nothing, so a
 * field missing from the reply stays 0 for versionCode and null for the two strings.
 */
package com.garrora.universalthingssystem.http.entity;

/**
 * Response of the app update query: the newest version and where to download it.
 */
public class UpdataItem {

    private int versionCode;
    private String versionName;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
