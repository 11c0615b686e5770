/*
 * Builds one Retrofit instance lazily and hands out service proxies from it. The custom call
 * adapter turns each DataResponse-returning method into a blocking call that does not throw,
 * mapping HTTP errors, empty bodies and exceptions to failed responses.
 */
package com.gardaria.street.net;

import com.gardaria.street.net.data.DataResponse;
import com.gardaria.street.utils.AppInfoUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    private static Retrofit retrofit;

    /**
     * Synchronized so that concurrent first calls from pool threads create only one Retrofit.
     * Later calls reuse it but build a new proxy each time.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            // The base URL comes from the manifest metadata key BASE_URL. Retrofit requires it to
            // end with a slash so that relative paths such as findConfig resolve under it.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppInfoUtils.metadata("BASE_URL"))
                    .addCallAdapterFactory(new SyncFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    /** Runs the call on the calling thread and returns its DataResponse; failures become a failed one. */
    private static class SyncFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try other adapter factories; only DataResponse return
            // types are handled here.
            if (getRawType(returnType) != DataResponse.class) {
                return null;
            }
            return new CallAdapter<DataResponse<?>, DataResponse<?>>() {
                @Override
                public Type responseType() {
                    // The full DataResponse<T> type goes to the Gson converter, so data is parsed
                    // as T.
                    return returnType;
                }

                @Override
                public DataResponse<?> adapt(Call<DataResponse<?>> call) {
                    try {
                        Response<DataResponse<?>> response = call.execute();
                        if (!response.isSuccessful()) {
                            // A non-2xx status such as 404 gives code -1 and the message "HTTP
                            // 404"; the error body is not parsed.
                            return DataResponse.fail("HTTP " + response.code());
                        }
                        return response.body() != null ? response.body() : DataResponse.fail("empty response");
                    } catch (Exception e) {
                        // Catches IO and parse errors alike, so the message is the exception's
                        // class name and text.
                        return DataResponse.fail(e.toString());
                    }
                }
            };
        }
    }
}
