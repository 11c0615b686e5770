/*
 * Screen with a back button that finishes it. ButterKnife binds the views in BaseActivity.onCreate
 * before initView runs, so back is non-null there.
 */
package com.gardaria.street.ui.activity.map;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

public class BaiduSreetActivity extends BaseActivity<EmptyViewModel> {
    @BindView(R.id.webview)
    LinearLayout webview;
    @BindView(R.id.iv_back)
    ImageView back;

    @Override
    protected int layoutId() {
        return R.layout.activity_baidu_street;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
