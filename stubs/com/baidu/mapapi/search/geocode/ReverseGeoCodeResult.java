// Stand-in: Baidu search SDK ReverseGeoCodeResult.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final AddressComponent detail = new AddressComponent();

    ReverseGeoCodeResult(String address, String city, String district) {
        this.address = address;
        detail.city = city;
        detail.district = district;
        error = address == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public String getAddress() { return address; }
    public AddressComponent getAddressDetail() { return detail; }

    public static class AddressComponent {
        public String city;
        public String district;
    }
}
