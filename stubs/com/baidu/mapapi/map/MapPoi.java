// Stand-in: Baidu map SDK MapPoi.
package com.baidu.mapapi.map;

public final class MapPoi {
    private String name;

    public String getName() { return name; }
}
