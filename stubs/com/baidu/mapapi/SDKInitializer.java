// Stand-in: Baidu map SDK SDKInitializer.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean initialized;

    public static void initialize(Context context) { initialized = true; }
    public static boolean isInitialized() { return initialized; }
}
