// Stand-in for the Baidu map SDK's GeoCoder: there is no address server here, so a reverse
// geocode answers on the main looper with an address written from the coordinates and no places.
// The listener set when the answer arrives gets it, so it may be set after the request.
// Not the real library.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Locale;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final LatLng point = option.location;
        if (point == null) return false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                String address = String.format(Locale.US, "北纬%.6f 东经%.6f", point.latitude, point.longitude);
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(address, new ArrayList<PoiInfo>()));
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
