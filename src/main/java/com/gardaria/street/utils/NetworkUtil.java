/*
 * Returns the current Wi-Fi SSID from WifiManager, or "" when either the service or the connection
 * info is missing.
 */
package com.gardaria.street.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /**
     * 当前 Wi-Fi 名称，没有时为空串
     */
    public static String getNetName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // Android returns a UTF-8 SSID wrapped in double quotes, and those quotes stay in the
        // result.
        return info == null || info.getSSID() == null ? "" : info.getSSID();
    }
}
