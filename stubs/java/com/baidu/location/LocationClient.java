// Stand-in for the Baidu location SDK's LocationClient: there is no positioning here, so a fix
// is made from a settable position and handed to the registered listeners on the main looper.
// start() gives a fix (repeated every scan span when that is 1000 ms or more), requestLocation()
// gives another, stop() ends them. Tests and the start choose the position with setPosition.
// Not the real library.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocationClient {

    private static double sLatitude = 30.274085;
    private static double sLongitude = 120.155070;
    private static String sCity = "杭州市";

    /** Sets where every later fix of every client is (default: central Hangzhou). */
    public static void setPosition(double latitude, double longitude, String city) {
        sLatitude = latitude;
        sLongitude = longitude;
        sCity = city;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            deliver();
            // A listener may have stopped the client meanwhile.
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /** Does nothing when already started. */
    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void restart() {
        stop();
        start();
    }

    /** One more fix, when started. */
    public void requestLocation() {
        if (!started) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
    }

    private void deliver() {
        BDLocation location = new BDLocation();
        location.setLatitude(sLatitude);
        location.setLongitude(sLongitude);
        location.setRadius(10);
        location.setCity(sCity);
        location.setAddrStr(sCity + String.format(Locale.US, " 北纬%.6f 东经%.6f", sLatitude, sLongitude));
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
