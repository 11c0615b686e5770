/*
 * Reply to isCityFree: a nested address record with the city name and its isCharge value, kept as
 * a string.
 */
package com.gardaria.street.net.res;

public class IsCityFreeRes {
    private ConfigAddressBean configAddress;

    public ConfigAddressBean getConfigAddress() {
        return configAddress;
    }

    public static class ConfigAddressBean {
        private String cityName;
        private String isCharge;

        public String getCityName() {
            return cityName;
        }

        public String getIsCharge() {
            return isCharge;
        }
    }
}
