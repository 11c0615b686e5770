/*
 * Sends a login request through api() inside AppExecutors.runNetworkIO and hands every response,
 * failed or not, to observers of loginLiveData. Only a successful response first saves the name,
 * password and VIP flag through SPUtils.
 */
package com.gardaria.street.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.gardaria.street.AppExecutors;
import com.gardaria.street.base.BaseViewModel;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.LoginReq;
import com.gardaria.street.net.res.LoginRes;
import com.gardaria.street.utils.SPUtils;

public class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();

    public void login(String name, String password) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginRes> response = api().login(new LoginReq(name, password));
            if (response.isSuccess()) {
                SPUtils.setParam("userName", name);
                SPUtils.setParam("password", password);
                SPUtils.setParam("isVip", response.getData().isVip());
            }
            // postValue, unlike setValue, may be called from any thread, and LiveData delivers the
            // value to observers on the main thread.
            loginLiveData.postValue(response);
        });
    }
}
