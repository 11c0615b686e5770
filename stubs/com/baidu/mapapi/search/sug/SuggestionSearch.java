// Stand-in: Baidu search SDK SuggestionSearch, over places.csv.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static List<SuggestionResult.SuggestionInfo> places;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() { return new SuggestionSearch(); }

    /** The place table of places.csv (name,city,district,latitude,longitude). */
    public static synchronized List<SuggestionResult.SuggestionInfo> places() {
        if (places == null) {
            places = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    SuggestionSearch.class.getResourceAsStream("/com/baidu/mapapi/search/places.csv"), "UTF-8"))) {
                String line = r.readLine();
                while ((line = r.readLine()) != null) {
                    String[] f = line.split(",");
                    places.add(new SuggestionResult.SuggestionInfo(f[0], f[1], f[2],
                            new LatLng(Double.parseDouble(f[3]), Double.parseDouble(f[4]))));
                }
            } catch (Exception e) {
                // no table: searches find nothing
            }
        }
        return places;
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) { this.listener = listener; }

    /** Places of the option's city whose name contains the keyword. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (SuggestionResult.SuggestionInfo p : places()) {
            // Matches the exact city and a name substring over the bundled table, where the real
            // search asks a server.
            if (p.getCity().equals(option.city) && p.getKey().contains(String.valueOf(option.keyword))) {
                found.add(p);
            }
        }
        SuggestionResult result = new SuggestionResult(found);
        main.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        main.removeCallbacksAndMessages(null);
    }
}
