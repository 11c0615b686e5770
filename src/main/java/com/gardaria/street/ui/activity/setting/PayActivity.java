/*
 * Payment screen. Tapping pay sends the stored user name to the pay endpoint on the network pool.
 * Then, on the UI thread, it saves the returned VIP flag and shows a toast, or shows the failure
 * message.
 */
package com.gardaria.street.ui.activity.setting;

import android.os.Bundle;

import com.gardaria.street.APPConfig;
import com.gardaria.street.AppExecutors;
import com.gardaria.street.R;
import com.gardaria.street.base.BaseActivity;
import com.gardaria.street.net.HttpApiService;
import com.gardaria.street.net.HttpUtils;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.PayReq;
import com.gardaria.street.net.res.LoginRes;
import com.gardaria.street.ui.viewmodel.EmptyViewModel;
import com.gardaria.street.utils.SPUtils;
import com.gardaria.street.utils.ToastUtils;

public class PayActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The blocking call runs on the pool because the sync adapter blocks its calling thread.
        // Each tap sends its own request.
        findViewById(R.id.tv_pay).setOnClickListener(v -> AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginRes> r = HttpUtils.getService(HttpApiService.class).pay(new PayReq(APPConfig.getUserName()));
            runOnUiThread(() -> {
                if (r.isSuccess()) {
                    // Persisting isVip makes later reads through APPConfig.isVip, such as in
                    // WoActivity, show the new status.
                    SPUtils.setParam("isVip", r.getData().isVip());
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(r.getMessage());
                }
            });
        }));
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
