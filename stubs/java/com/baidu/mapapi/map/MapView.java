// Stand-in for the Baidu map SDK's MapView: a plain view that keeps its BaiduMap and draws a
// plain background with the map's polylines, markers, my-location dot and info window around the
// map centre. A tap clicks the info window, a marker or the map; a drag moves the centre.
// There are no tiles, zoom or scale controls. Not the real library.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Overlays are drawn on a plain background with no map tiles, unlike the Baidu MapView, which
 * loads and draws map tiles under them.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private LatLng downTarget;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, while the Baidu MapView needs them to start, pause
     * and resume its map rendering.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** No scale control is drawn here. */
    public void showScaleControl(boolean show) {
    }

    /** No zoom controls are drawn here. */
    public void showZoomControls(boolean show) {
    }

    public void setZoomControlsPosition(Point point) {
    }

    public void setScaleControlPosition(Point point) {
    }

    /** Pixels per degree at the current zoom (256 px for the whole world at zoom 0). */
    private float scale() {
        // Latitude is spaced evenly on screen here, unlike the Mercator projection of the Baidu
        // map.
        return (float) (256 * Math.pow(2, map.getMapStatus().zoom) / 360);
    }

    private PointF toScreen(LatLng point) {
        LatLng centre = map.getMapStatus().target;
        float s = scale();
        return new PointF(getWidth() / 2f + (float) (point.longitude - centre.longitude) * s,
                getHeight() / 2f - (float) (point.latitude - centre.latitude) * s);
    }

    private LatLng fromScreen(float x, float y, LatLng centre) {
        float s = scale();
        return new LatLng(centre.latitude - (y - getHeight() / 2f) / s,
                centre.longitude + (x - getWidth() / 2f) / s);
    }

    /** Markers from bottom to top: by z-index, then in the order added. */
    private List<Marker> markers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.overlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        Collections.sort(markers, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Integer.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return markers;
    }

    /** Where a marker-like image stands: centred above its point. */
    private RectF imageRect(Bitmap bitmap, LatLng position, int yOffset) {
        PointF p = toScreen(position);
        float w = bitmap != null ? bitmap.getWidth() : 24;
        float h = bitmap != null ? bitmap.getHeight() : 24;
        return new RectF(p.x - w / 2, p.y - yOffset - h, p.x + w / 2, p.y - yOffset);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFF2EFE9);
        paint.setStyle(Paint.Style.STROKE);
        for (Overlay overlay : map.overlays()) {
            if (!(overlay instanceof Polyline)) continue;
            Polyline line = (Polyline) overlay;
            paint.setColor(line.color);
            paint.setStrokeWidth(line.width);
            for (int i = 1; i < line.points.size(); i++) {
                PointF a = toScreen(line.points.get(i - 1));
                PointF b = toScreen(line.points.get(i));
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers()) {
            drawImage(canvas, marker.getIcon(), marker.getPosition(), 0, 0xFFE53935);
        }
        MyLocationData location = map.getLocationData();
        if (map.isMyLocationEnabled() && location != null) {
            PointF p = toScreen(new LatLng(location.latitude, location.longitude));
            paint.setColor(0xFF1E88E5);
            // Only a fixed dot is drawn; accuracy and direction are ignored, while the Baidu map
            // can show an accuracy circle and a direction arrow.
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
        InfoWindow window = map.getInfoWindow();
        if (window != null) {
            drawImage(canvas, window.bitmap, window.position, window.yOffset, 0xFFFFFFFF);
        }
    }

    private Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor != null ? descriptor.getBitmap(getResources()) : null;
    }

    private void drawImage(Canvas canvas, BitmapDescriptor descriptor, LatLng position, int yOffset, int fallbackColor) {
        Bitmap bitmap = bitmapOf(descriptor);
        RectF rect = imageRect(bitmap, position, yOffset);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, rect.left, rect.top, null);
        } else {
            paint.setColor(fallbackColor);
            canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
        }
    }

    /**
     * Only one finger is followed, so pinch, rotate and overlook gestures, which the Baidu MapView
     * handles, do nothing here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTarget = map.getMapStatus().target;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                    dragging = true;
                    // The point under the finger stays under it: the centre moves the other way.
                    map.dragTo(fromScreen(getWidth() / 2f - (event.getX() - downX),
                            getHeight() / 2f - (event.getY() - downY), downTarget));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.setMapStatus(MapStatusUpdateFactory.newLatLng(map.getMapStatus().target));
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void tap(float x, float y) {
        InfoWindow window = map.getInfoWindow();
        if (window != null && imageRect(bitmapOf(window.bitmap), window.position, window.yOffset).contains(x, y)) {
            map.performInfoWindowClick();
            return;
        }
        List<Marker> markers = markers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (imageRect(bitmapOf(marker.getIcon()), marker.getPosition(), 0).contains(x, y)) {
                map.performMarkerClick(marker);
                return;
            }
        }
        map.performMapClick(fromScreen(x, y, map.getMapStatus().target));
        performClick();
    }
}
