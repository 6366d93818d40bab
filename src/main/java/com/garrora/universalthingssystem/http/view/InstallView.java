/*
 * Receives enum data as a KeyValueType paired with a String list and an install operation result,
 * with a separate error message callback for each request.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;

public interface InstallView extends View {

    void onEnmuSuccess(KeyValueType type, String list);

    void onEnmuFailed(String msg);

    void onInstallSuccess(OperateResult result);

    void onInstallFailed(String msg);

}
