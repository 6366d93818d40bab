// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, overlays, info window,
// my-location data and listeners of one MapView, and hands status changes to the listener on the
// main looper; there are no tiles. Not the real library.
//
// Hooks for tests (not in the real SDK): getOverlays() lists what is on the map,
// performMarkerClick(Marker) and performInfoWindowClick() act as a tap would.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Only the normal map exists here. */
    public void setMapType(int mapType) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** My location is always drawn as a plain dot here. */
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Applies the change at once and tells the status listener on the main looper. */
    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        changed();
        final MapStatus changedTo = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = onMapStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(changedTo);
                    listener.onMapStatusChange(changedTo);
                    listener.onMapStatusChangeFinish(changedTo);
                }
            }
        });
    }

    /** Nothing is animated here: the same as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** Moves the centre while the user drags, without telling the listener yet. */
    void dragTo(LatLng target) {
        status = new MapStatus(target, status.zoom);
        changed();
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The map has nothing to load, so the callback runs on the main looper straight away. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        if (callback == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapLoaded();
            }
        });
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.map = null;
            changed();
        }
    }

    /** Test hook: the overlays now on the map, in the order they were added. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        changed();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        changed();
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        changed();
    }

    /** Test hook and tap handling: hands the marker to the marker click listener. */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = onMarkerClickListener;
        return listener != null && listener.onMarkerClick(marker);
    }

    /** Test hook and tap handling: clicks the info window shown, if it has a listener. */
    public boolean performInfoWindowClick() {
        InfoWindow window = infoWindow;
        if (window == null || window.listener == null) return false;
        window.listener.onInfoWindowClick();
        return true;
    }

    void performMapClick(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    List<Overlay> overlays() {
        return overlays;
    }

    /** Drops status and loaded callbacks still waiting on the main looper. */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    void changed() {
        view.postInvalidate();
    }
}
