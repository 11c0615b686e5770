/*
 * Login screen. It checks the trimmed account and password and asks LoginViewModel to log in. A
 * successful reply posts a LoginEvent on the default EventBus and closes the screen; a failure
 * shows the reply's message.
 */
package com.gardaria.street.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.event.LoginEvent;
import com.gardaria.street.ui.viewmodel.LoginViewModel;
import com.gardaria.street.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<LoginViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EditText name = findViewById(R.id.et_name);
        EditText password = findViewById(R.id.et_password);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_login).setOnClickListener(v -> {
            String n = name.getText().toString().trim();
            String p = password.getText().toString().trim();
            // The account is checked before the password, so with both empty only the account
            // prompt appears. Input of only spaces counts as empty after trim.
            if (TextUtils.isEmpty(n)) {
                ToastUtils.showToast("请输入账号");
            } else if (TextUtils.isEmpty(p)) {
                ToastUtils.showToast("请输入密码");
            } else {
                viewModel.login(n, p);
            }
        });
    }

    @Override
    protected void initViewModel() {
        // Observed with this activity as owner, so replies are delivered only while it is at least
        // started and stop after it is destroyed.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                EventBus.getDefault().post(new LoginEvent());
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
    }
}
