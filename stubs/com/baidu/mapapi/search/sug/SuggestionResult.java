// Stand-in: Baidu search SDK SuggestionResult.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    public SuggestionResult(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
        error = suggestions.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public List<SuggestionInfo> getAllSuggestions() { return suggestions; }

    @Override
    public String toString() { return "SuggestionResult " + error + " " + suggestions; }

    public static class SuggestionInfo {
        private final String key;
        private final String city;
        private final String district;
        private final LatLng pt;

        public SuggestionInfo(String key, String city, String district, LatLng pt) {
            this.key = key;
            this.city = city;
            this.district = district;
            this.pt = pt;
        }

        public String getKey() { return key; }
        public String getCity() { return city; }
        public String getDistrict() { return district; }
        public LatLng getPt() { return pt; }

        @Override
        public String toString() { return key + " " + city + district + " (" + pt + ")"; }
    }
}
