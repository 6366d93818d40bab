/*
 * Receives an area list on success, or an error message when loading the tree fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.AreaList;

public interface AreaTreeView extends View {

    void onTreeSuccess(AreaList entity);

    void onTreeFailed(String errorMsg);

}
