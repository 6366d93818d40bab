/*
 * Signals whether uploading the head portrait succeeded; neither callback carries data.
 */
package com.garrora.universalthingssystem.http.view;

public interface MenuView extends View {

    void onUploadHeadPortraitSuccess();

    void onUploadHeadPortraitFailed();
}
