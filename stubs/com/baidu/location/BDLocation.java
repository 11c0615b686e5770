// Stand-in: Baidu location SDK BDLocation.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeOffLineLocationFail = 67;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeCriteriaException;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String province;
    String city;
    String district;
    String street;
    String addrStr;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getAddrStr() { return addrStr; }

    // not measured by the stand-in
    public String getLocTypeDescription() { return null; }
    public String getTime() { return null; }
    public float getRadius() { return 0; }
    public double getAltitude() { return 0; }
    public boolean hasAltitude() { return false; }
    public float getSpeed() { return 0; }
    public float getDirection() { return -1; }
    public String getCountry() { return null; }
    public String getCountryCode() { return null; }
    public String getCityCode() { return null; }
    public String getTown() { return null; }
    public String getStreetNumber() { return null; }
    public String getLocationDescribe() { return null; }
    public List<Poi> getPoiList() { return null; }
    public PoiRegion getPoiRegion() { return null; }
    public int getUserIndoorState() { return -1; }
    public int getSatelliteNumber() { return 0; }
    public int getGpsAccuracyStatus() { return 0; }
    public int getOperators() { return 0; }
}
