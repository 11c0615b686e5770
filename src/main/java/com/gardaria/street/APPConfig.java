/*
 * Static accessors over values read with SPUtils.getParam. Each call passes a fallback of the
 * expected type and casts the result, so callers get the signed-in user and feature flags without
 * handling keys.
 */
package com.gardaria.street;

import com.gardaria.street.utils.SPUtils;

public class APPConfig {

    public static String getUserName() {
        return (String) SPUtils.getParam("userName", "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam("password", "");
    }

    public static boolean isShowAd() {
        // The flag is stored as a string, so only exactly "1" turns ads on; the fallback "0", or
        // any other value, leaves them off.
        return "1".equals(SPUtils.getParam("isAd", "0"));
    }

    public static boolean isShowVerification() {
        return (boolean) SPUtils.getParam("isShowVerification", false);
    }

    /**
     * 是否收费：城市免费时不收费，未知时收费
     */
    public static boolean isToll() {
        return !(boolean) SPUtils.getParam("is_city_free", false);
    }

    public static boolean isVip() {
        return (boolean) SPUtils.getParam("isVip", false);
    }
}
