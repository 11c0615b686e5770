// Stand-in: Baidu map SDK BitmapDescriptor (a marker icon; nothing is drawn).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
