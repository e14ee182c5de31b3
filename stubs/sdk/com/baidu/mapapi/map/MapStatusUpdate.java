// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    public final MapStatus mapStatus;
    public final float zoom;

    MapStatusUpdate(MapStatus mapStatus, float zoom) {
        this.mapStatus = mapStatus;
        this.zoom = zoom;
    }
}
