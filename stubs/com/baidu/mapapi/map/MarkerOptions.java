// Stand-in: Baidu map SDK MarkerOptions (nothing is drawn, so position and icon are not kept).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public MarkerOptions position(LatLng position) { return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { return this; }
}
