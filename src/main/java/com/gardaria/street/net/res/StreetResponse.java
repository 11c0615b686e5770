/*
 * Paged street reply nested as pageInfo.list. Each StreetBean has a name, latitude and longitude,
 * which TravelFragment passes to GoogleSreetActivity when a row is tapped.
 */
package com.gardaria.street.net.res;

import java.util.List;

public class StreetResponse {
    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        private List<StreetBean> list;

        public List<StreetBean> getList() {
            return list;
        }

        /**
         * The coordinates are primitive doubles, so Gson leaves them at 0.0 when the JSON omits
         * them.
         */
        public static class StreetBean {
            private String name;
            private double latitude;
            private double longitude;

            public String getName() {
                return name;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
