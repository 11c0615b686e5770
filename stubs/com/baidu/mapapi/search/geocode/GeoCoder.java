// Stand-in: Baidu search SDK GeoCoder: nearest place of places.csv.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() { return new GeoCoder(); }
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) { this.listener = listener; }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng at = option.location;
        SuggestionInfo best = null;
        double bestD = Double.MAX_VALUE;
        // Picks the nearest row of places.csv by squared degree difference, where the real
        // geocoder asks a server.
        for (SuggestionInfo p : SuggestionSearch.places()) {
            double d = Math.pow(p.getPt().latitude - at.latitude, 2) + Math.pow(p.getPt().longitude - at.longitude, 2);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        ReverseGeoCodeResult result = best == null ? new ReverseGeoCodeResult(null, null, null)
                : new ReverseGeoCodeResult(best.getCity() + best.getDistrict() + best.getKey(), best.getCity(), best.getDistrict());
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
