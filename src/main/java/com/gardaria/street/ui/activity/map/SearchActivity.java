/*
 * Address search. Each text change sends a suggestion request scoped to the city from the intent,
 * and the results replace the list. Tapping a row opens GoogleSreetActivity at that suggestion's
 * coordinates. The suggestion search lives as long as the activity and is destroyed in onDestroy.
 */
package com.gardaria.street.ui.activity.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.adapter.SearchAddressAdapter;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity<EmptyViewModel> {
    private SuggestionSearch suggestionSearch;
    private SearchAddressAdapter adapter;
    /**
     * From the "city" intent extra; it is null when the caller leaves the extra out.
     */
    private String city;

    @Override
    protected int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        city = getIntent().getStringExtra("city");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new SearchAddressAdapter(new ArrayList<>(), this);
        // Fires only for the row view registered with addOnClickListener in SearchAddressAdapter;
        // position indexes the adapter's current data.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            LatLng pt = adapter.getData().get(position).getPt();
            Intent intent = new Intent(this, GoogleSreetActivity.class);
            intent.putExtra("latitude", pt.latitude);
            intent.putExtra("longitude", pt.longitude);
            startActivity(intent);
        });
        RecyclerView rv = findViewById(R.id.rv_search_result);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        suggestionSearch = SuggestionSearch.newInstance();
        // Results arrive through this listener. A null suggestion list becomes an empty one, so
        // the list clears instead of keeping stale rows.
        suggestionSearch.setOnGetSuggestionResultListener(result -> adapter.setNewData(
                result.getAllSuggestions() != null ? result.getAllSuggestions() : new ArrayList<>()));
        EditText search = findViewById(R.id.et_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the list locally without a request. Any non-empty
                // text, even one character, sends a request.
                if (TextUtils.isEmpty(s)) {
                    adapter.setNewData(new ArrayList<>());
                } else {
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().city(city).keyword(s.toString()));
                }
            }
        });
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the suggestion search created in initView, which always runs during onCreate.
        suggestionSearch.destroy();
    }
}
