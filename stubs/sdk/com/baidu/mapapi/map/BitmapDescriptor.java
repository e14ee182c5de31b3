// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    /** The drawable it came from, or -1 when made from a view. */
    public final int resourceId;
    /** The view it came from, or null. */
    public final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public void recycle() {
        // no bitmap is held, so there is nothing to free
    }
}
