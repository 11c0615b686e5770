/*
 * Profile screen showing the stored user name and whether the stored VIP flag is set. Both are
 * read once in initView, so changes made elsewhere show only when the screen is reopened.
 */
package com.gardaria.street.ui.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.gardaria.street.APPConfig;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;

public class WoActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_wo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_user_name)).setText(APPConfig.getUserName());
        ((TextView) findViewById(R.id.tv_vip)).setText(APPConfig.isVip() ? "VIP会员" : "普通用户");
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
