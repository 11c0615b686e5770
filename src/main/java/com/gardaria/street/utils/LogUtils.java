/*
 * Writes debug-level log lines under the single tag "street".
 */
package com.gardaria.street.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "street";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
