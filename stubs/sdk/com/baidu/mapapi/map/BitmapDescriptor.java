// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final int resourceId;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }

    public boolean isRecycled() {
        return recycled;
    }
}
