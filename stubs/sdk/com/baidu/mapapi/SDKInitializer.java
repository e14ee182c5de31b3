// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    static Context context;

    public static void initialize(Context c) {
        context = c;
    }
}
