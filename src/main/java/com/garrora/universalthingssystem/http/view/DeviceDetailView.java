/*
 * Groups detail callbacks for several device kinds. The outer interface declares success methods
 * for five kinds plus one shared failure method. Each nested interface narrows the contract to a
 * single kind. The nested interfaces repeat the outer signatures, so a class that implements the
 * outer type and a nested type together needs only one implementation of each shared method.
 */
package com.garrora.universalthingssystem.http.view;

import com.garrora.universalthingssystem.http.entity.DeviceDetailCover;
import com.garrora.universalthingssystem.http.entity.DeviceDetailHydrant;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLight;
import com.garrora.universalthingssystem.http.entity.DeviceDetailLightBox;
import com.garrora.universalthingssystem.http.entity.DeviceDetailNormal;
import com.garrora.universalthingssystem.http.entity.DeviceDetailSafeEle;

public interface DeviceDetailView extends View {

    void onDataFailed(String errorMsg);

    void onCoverDetailSuccess(DeviceDetailCover entity);

    void onLightBoxDetailSuccess(DeviceDetailLightBox entity);

    void onHydrantDetailSuccess(DeviceDetailHydrant entity);

    void onNormalDetailSuccess(DeviceDetailNormal entity);

    void onLightDetailSuccess(DeviceDetailLight entity);

    interface CoverDetailView extends View {

        void onCoverDetailSuccess(DeviceDetailCover entity);

        void onDataFailed(String errorMsg);

    }

    interface LightBoxDetailView extends View {

        void onLightBoxDetailSuccess(DeviceDetailLightBox entity);

        void onDataFailed(String errorMsg);

    }

    interface HydrantDetailView extends View {

        void onHydrantDetailSuccess(DeviceDetailHydrant entity);

        void onDataFailed(String errorMsg);

    }

    interface LightDetailView extends View {

        void onLightDetailSuccess(DeviceDetailLight entity);

        void onDataFailed(String errorMsg);

    }

    /**
     * Only this nested interface declares a SafeEle success callback; the outer interface has no
     * matching method, and it has no nested interface for the normal kind.
     */
    interface SafeEleDetailView extends View {
        void onSafeEleDetailSuccess(DeviceDetailSafeEle entity);

        void onDataFailed(String errorMsg);
    }

}
