/*
 * Declares the same four methods as InstallView, covering enum data, the install result and their
 * failures, but as a separate type.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.KeyValueType;
import com.garrora.universalthingssystem.http.entity.OperateResult;

public interface ReInstallView extends View {

    void onEnmuSuccess(KeyValueType type, String list);

    void onEnmuFailed(String msg);

    void onInstallSuccess(OperateResult result);

    void onInstallFailed(String msg);
}
