/*
 * Retrofit endpoints, all POST, each returning DataResponse directly instead of a Call. The sync
 * adapter in HttpUtils makes every method block its caller, so calls belong off the main thread.
 */
package com.gardaria.street.net;

import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.net.req.CityReq;
import com.gardaria.street.net.req.LoginReq;
import com.gardaria.street.net.req.PayReq;
import com.gardaria.street.net.req.StreetByTypeReq;
import com.gardaria.street.net.res.ConfigRes;
import com.gardaria.street.net.res.IsCityFreeRes;
import com.gardaria.street.net.res.LoginRes;
import com.gardaria.street.net.res.StreetResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HttpApiService {
    @POST("findConfig")
    DataResponse<ConfigRes> findConfig();

    @POST("login")
    DataResponse<LoginRes> login(@Body LoginReq req);

    @POST("isCityFree")
    DataResponse<IsCityFreeRes> isCityFree(@Body CityReq req);

    @POST("getStreetDataByType")
    DataResponse<StreetResponse> getStreetDataByType(@Body StreetByTypeReq req);

    /**
     * Pay reuses LoginRes as its payload, and PayActivity reads its vip flag from it.
     */
    @POST("pay")
    DataResponse<LoginRes> pay(@Body PayReq req);
}
