/*
 * Base for view models. It gives subclasses the shared API service and a config request whose
 * result is posted to configLiveData from the network pool.
 */
package com.gardaria.street.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.gardaria.street.AppExecutors;
import com.gardaria.street.net.HttpApiService;
import com.gardaria.street.net.HttpUtils;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.res.ConfigRes;

public class BaseViewModel extends ViewModel {
    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();

    protected static HttpApiService api() {
        return HttpUtils.getService(HttpApiService.class);
    }

    public void findConfig() {
        // postValue is used because the call blocks on a pool thread. Observers get the response
        // on the main thread, including the failed ones built by the call adapter.
        AppExecutors.runNetworkIO(() -> configLiveData.postValue(api().findConfig()));
    }
}
