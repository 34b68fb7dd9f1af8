/*
 * Builds and caches the single Retrofit client that exposes ApiServer. getInstance resolves the
 * base address on every call and rebuilds the client whenever that address differs from the cached
 * one, so ApiServer references taken earlier keep the old address. String-typed results pass
 * through the scalars converter as raw body text, wrapped for RxJava2.
 */
package com.zendeza.petmall.MVP;

import com.zendeza.petmall.MyAPP;
import com.zendeza.petmall.R;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiRetrofit {
    /**
     * Server address; when set (e.g. by a test before launch) it wins over the string resource base_url.
     */
    public static String baseUrl;
    private static ApiRetrofit apiRetrofit;
    private final String url;
    private final ApiServer apiServer;

    private ApiRetrofit(String url) {
        this.url = url;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    public static synchronized ApiRetrofit getInstance() {
        // When baseUrl is null this needs MyAPP.onCreate to have run; before that, getAppContext
        // is null and this line throws NullPointerException.
        String url = baseUrl != null ? baseUrl : MyAPP.getAppContext().getString(R.string.base_url);
        if (apiRetrofit == null || !apiRetrofit.url.equals(url)) {
            apiRetrofit = new ApiRetrofit(url);
        }
        return apiRetrofit;
    }

    public ApiServer getApiServer() {
        return apiServer;
    }
}
