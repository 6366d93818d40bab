/*
 * Receives the operate history entity, or an error message when loading it fails.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.OperateHistory;

public interface OperateHistoryView extends View {

    void onOperateHistory(OperateHistory entity);

    void onDataFailed(String errorMsg);

}
