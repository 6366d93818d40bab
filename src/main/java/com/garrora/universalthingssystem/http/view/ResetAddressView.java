/*
 * Receives the reset result as a BaseBean or an error message, plus the light device list, which
 * has no failure callback of its own.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.BaseBean;
import com.garrora.universalthingssystem.http.entity.LightDeviceListBean;

public interface ResetAddressView extends View {

    void reSuccess(BaseBean entity);

    void reFailed(String msg);

    void getLightlistSuccess(LightDeviceListBean entity);
}
