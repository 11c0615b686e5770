// Stand-in: Baidu location SDK LocationClient, over Android LocationManager + Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) { this.context = context.getApplicationContext(); }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }
    public void setLocOption(LocationClientOption option) { this.option = option; }
    public String getVersion() { return "9.1.8"; }
    public boolean isStarted() { return started; }

    /** Each call posts one fix to the listeners on the main thread. */
    public void start() {
        // Unlike the Baidu SDK, which can keep locating at the option's scan interval, each call
        // here delivers a single position.
        started = true;
        main.post(() -> {
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
        });
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        BDLocation b = new BDLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String p : lm.getAllProviders()) {
            try {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            } catch (RuntimeException e) {
                // no permission
            }
        }
        if (best == null) {
            return b;
        }
        // The coordinates are Android's unchanged, whereas the Baidu SDK returns them in its own
        // coordinate systems; of the option, only needAddress is read.
        b.locType = "gps".equals(best.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        b.latitude = best.getLatitude();
        b.longitude = best.getLongitude();
        try {
            Address a = new Geocoder(context).getFromLocation(b.latitude, b.longitude, 1).get(0);
            if (option.needAddress) {
                b.province = a.getAdminArea();
                b.city = a.getLocality();
                b.district = a.getSubLocality();
                b.street = a.getThoroughfare();
                b.addrStr = a.getAddressLine(0);
            }
        } catch (Exception e) {
            // no address known
        }
        return b;
    }
}
