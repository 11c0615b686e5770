/*
 * Request body naming the city whose charging status isCityFree checks.
 */
package com.gardaria.street.net.req;

public class CityReq {
    private String cityName;

    public CityReq(String cityName) {
        this.cityName = cityName;
    }
}
