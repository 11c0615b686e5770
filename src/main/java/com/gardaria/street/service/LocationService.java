/*
 * Wraps a single location client set up at construction with the default option. Callers register
 * listeners, then start and stop updates; changing options stops a running client first.
 */
package com.gardaria.street.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：包装 LocationClient
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
        // Applied before any start, so the first fix already asks for address details and GPS.
        client.setLocOption(getDefaultLocationClientOption());
    }

    /**
     * Returns false without registering when the listener is null, and true otherwise.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // Stops a running client before swapping the option and does not restart it, so updates
        // stay off until start is called again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    /**
     * Builds a fresh option on each call, so callers can change the result without affecting the
     * client.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    public String getSDKVersion() {
        return client.getVersion();
    }

    /**
     * Guarded so repeated start calls do nothing while the client runs; stop has no such guard.
     */
    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }

    public boolean isStart() {
        return client.isStarted();
    }
}
