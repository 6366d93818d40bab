/*
 * Receives the in-cover device detail entity, or an error message when the request fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceDetailInCover;

public interface InCoverDetailView extends View{

    void onGetInCoverDetailSuccess(DeviceDetailInCover entity);

    void onGetInCoverDetailFailed(String error);
}
