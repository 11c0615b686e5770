/*
 * Shows a bundled HTML page from assets. The intent extra type 1 selects the privacy policy; any
 * other value, or none, selects the user agreement, and the title matches.
 */
package com.gardaria.street.ui.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.customerview.LollipopFixedWebView;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

public class WebActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        boolean privacy = getIntent().getIntExtra("type", 0) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(privacy ? "隐私政策" : "用户协议");
        LollipopFixedWebView web = findViewById(R.id.web_content);
        web.loadUrl("file:///android_asset/web/" + (privacy ? "privacy_policy" : "user_agreement") + ".html");
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
