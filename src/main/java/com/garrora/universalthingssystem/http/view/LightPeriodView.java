/*
 * Receives a BaseBean on success, or an error message on failure.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.BaseBean;

public interface LightPeriodView extends View {

    void onSuccess(BaseBean entity);

    void onFailed(String msg);

}
