/*
 * Mutable data holder for one install photo slot, with plain getters and setters; no method
 * validates or checks the values.
 */
package com.garrora.universalthingssystem.ui.widgets;

/**
 * 报装图片项：图片名称、字段名、是否必填和图片路径（本地路径或网络地址，空为 ""）
 */
public class InstallItemPicViewEntity {

    private String picName;
    private String fieldName;
    private boolean must;
    /**
     * Defaults to an empty string, not null, so an unset photo reads as empty until a setter
     * replaces it.
     */
    private String picPath = "";

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public boolean isMust() {
        return must;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
