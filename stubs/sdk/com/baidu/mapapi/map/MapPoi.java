// Stand-in for the map SDK (com.baidu.mapapi): keeps what the app hands it, draws no map.
package com.baidu.mapapi.map;

public class MapPoi {
}
