// Stand-in: the ad SDK wrapper SplashLoadListener.
package com.gardaria.street.adcontroller;

public interface SplashLoadListener {
    void onLoadFinish();
    void onLoadError();
}
