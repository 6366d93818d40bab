/*
 * Callbacks by which a screen receives the work count entity, or a failure message instead.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.WorkCountNumEntity;

public interface WorkCountNumView extends View {
    void onGetWorkCountNumSuccess(WorkCountNumEntity workCountNumEntity);

    void onGetWorkCountNumFailed(String msg);
}
