/*
 * View model for the isCityFree request. The city name is sent on the network pool, and the reply,
 * success or failure, is posted to cityFreeLiveData for main-thread observers.
 */
package com.gardaria.street.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.gardaria.street.AppExecutors;
import com.gardaria.street.base.BaseViewModel;
import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.CityReq;
import com.gardaria.street.net.res.IsCityFreeRes;

public class BaiduStreetModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public void isCityFree(String cityName) {
        AppExecutors.runNetworkIO(() -> cityFreeLiveData.postValue(api().isCityFree(new CityReq(cityName))));
    }
}
