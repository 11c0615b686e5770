/*
 * Application subclass that publishes itself through a static holder in onCreate, so getIntance
 * returns null before then. Map SDK setup waits until initMap is called.
 */
package com.gardaria.street;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.gardaria.street.service.LocationService;

public class App extends Application {
    private static App instance;
    public LocationService locationService;

    public static App getIntance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void initMap() {
        SDKInitializer.initialize(this);
    }
}
