/*
 * Reads app-wide values through the App instance: a string meta-data entry of the application in
 * the manifest, falling back to "", and the app's name from string resources.
 */
package com.gardaria.street.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gardaria.street.App;
import com.gardaria.street.R;

public class AppInfoUtils {

    /**
     * 读取 AndroidManifest 中 application 的 meta-data
     */
    public static String metadata(String name) {
        try {
            App app = App.getIntance();
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString also falls back to "" when the entry holds a number or boolean,
            // because such meta-data is not stored as a String.
            return info.metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName() {
        return App.getIntance().getString(R.string.app_name);
    }
}
