// Stand-in: Baidu location SDK PoiRegion (none reported).
package com.baidu.location;

public class PoiRegion {
    private String derectionDesc;
    private String name;
    private String tags;

    public String getDerectionDesc() { return derectionDesc; }
    public String getName() { return name; }
    public String getTags() { return tags; }
}
