// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapRoutePlan {
    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?saddr="
                + option.start.latitude + "," + option.start.longitude
                + "&daddr=" + option.end.latitude + "," + option.end.longitude));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finish(Context context) {
    }
}
