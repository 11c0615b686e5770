/*
 * List adapter for street entries that shows each name. Each row's rl_item_street view is
 * registered as a child click target, so the host's item-child listener receives taps.
 */
package com.gardaria.street.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gardaria.street.R;
import com.gardaria.street.net.res.StreetResponse;

import java.util.List;

/**
 * 街景列表
 */
public class GoogleCircleStreetAdapter extends BaseQuickAdapter<StreetResponse.PageInfoBean.StreetBean, BaseViewHolder> {

    public GoogleCircleStreetAdapter(List<StreetResponse.PageInfoBean.StreetBean> data, Context context) {
        super(R.layout.item_google_street, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StreetResponse.PageInfoBean.StreetBean item) {
        helper.setText(R.id.tv_street_name, item.getName())
                .addOnClickListener(R.id.rl_item_street);
    }
}
