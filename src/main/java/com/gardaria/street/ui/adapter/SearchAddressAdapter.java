/*
 * List adapter for suggestion results. Each row shows the suggestion key, then the city followed
 * by the district. It registers ll_item_address so that SearchActivity's child-click listener
 * handles taps.
 */
package com.gardaria.street.ui.adapter;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardaria.street.R;

import java.util.List;

/**
 * 地址搜索结果列表
 */
public class SearchAddressAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {

    public SearchAddressAdapter(List<SuggestionResult.SuggestionInfo> data, Context context) {
        super(R.layout.item_search_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        // City and district are joined with no separator, and a null part prints as "null".
        helper.setText(R.id.tv_address_name, item.getKey())
                .setText(R.id.tv_address_city, item.getCity() + item.getDistrict())
                .addOnClickListener(R.id.ll_item_address);
    }
}
