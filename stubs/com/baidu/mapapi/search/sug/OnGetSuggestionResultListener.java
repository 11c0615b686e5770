// Stand-in: Baidu search SDK OnGetSuggestionResultListener.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
