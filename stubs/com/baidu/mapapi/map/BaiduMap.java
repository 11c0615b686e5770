// Stand-in: Baidu map SDK BaiduMap (status, markers, listeners; draws nothing).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);
        void onMapStatusChangeStart(MapStatus status, int reason);
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    private final List<OverlayOptions> markers = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusListener;

    void loaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { loadedCallback = callback; }
    /**
     * The listener is dropped here, so map and POI clicks never reach it; the real map keeps the
     * listener and calls it.
     */
    public void setOnMapClickListener(OnMapClickListener listener) { }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) { statusListener = listener; }
    public MapStatus getMapStatus() { return status; }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        status = new MapStatus(s.target != null ? s.target : status.target, s.zoom > 0 ? s.zoom : status.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /**
     * Applies the change at once through setMapStatus, unlike the real map, which animates it.
     */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }
    public void addOverlay(OverlayOptions options) { markers.add(options); }

    /** Markers added since the last clear(). */
    public List<OverlayOptions> getMarkers() { return markers; }
    public void clear() { markers.clear(); }
    public void setMapType(int mapType) { }
    public void setMyLocationEnabled(boolean enabled) { }
    public void setIndoorEnable(boolean enabled) { }
}
