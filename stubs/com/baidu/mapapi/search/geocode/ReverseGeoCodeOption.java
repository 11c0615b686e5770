// Stand-in: Baidu search SDK ReverseGeoCodeOption.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }
    public ReverseGeoCodeOption pageNum(int pageNum) { return this; }
    public ReverseGeoCodeOption pageSize(int pageSize) { return this; }
}
