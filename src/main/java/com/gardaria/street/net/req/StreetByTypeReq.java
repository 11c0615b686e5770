/*
 * Paged query body for street data; TravelFragment sends type "travel", page 1, size 100.
 */
package com.gardaria.street.net.req;

public class StreetByTypeReq {
    private String type;
    private int page;
    private int pageSize;

    public StreetByTypeReq(String type, int page, int pageSize) {
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }
}
