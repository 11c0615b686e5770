// Stand-in: Baidu location SDK Poi (none reported).
package com.baidu.location;

public class Poi {
    private String name;
    private String tags;

    public String getName() { return name; }
    public String getTags() { return tags; }
}
