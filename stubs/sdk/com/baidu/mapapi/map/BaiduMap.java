// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClick();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private MapStatus mapStatus;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindow infoWindow;
    private OnMapTouchListener onMapTouchListener;
    private OnMyLocationClickListener onMyLocationClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration config) {
        myLocationConfiguration = config;
    }

    public MyLocationConfiguration getMyLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.mapStatus != null) {
            mapStatus = update.mapStatus;
        } else {
            mapStatus = new MapStatus(mapStatus == null ? null : mapStatus.target, update.zoom);
        }
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void clear() {
        markers.clear();
        infoWindow = null;
    }

    /**
     * Each overlay is only recorded as the Marker its options build, which getMarkers returns;
     * nothing is drawn, unlike the real SDK, which renders the overlay on the map.
     */
    public Marker addOverlay(OverlayOptions options) {
        Marker marker = options.newMarker();
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        onMapTouchListener = l;
    }

    public OnMapTouchListener getOnMapTouchListener() {
        return onMapTouchListener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener l) {
        onMyLocationClickListener = l;
    }

    public OnMyLocationClickListener getOnMyLocationClickListener() {
        return onMyLocationClickListener;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        onMapClickListener = l;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        onMarkerClickListener = l;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }
}
