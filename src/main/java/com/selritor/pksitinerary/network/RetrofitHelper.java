/*
 * Keeps one Retrofit, with Gson conversion and RxJava call adapters, for the last base URL asked
 * for. Its OkHttp client has 30-second connect and read timeouts. Its interceptor passes every
 * request address through UrlHelp.route, which can move the request to the host set in the
 * pks.backend system property. Both methods are synchronized on the class, so the cached instance
 * and its URL change together.
 */
package com.selritor.pksitinerary.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit (Gson and RxJava adapters over OkHttp) for the base URL last asked for.
 */
public class RetrofitHelper {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getInstance(String url) {
        // The cache is rebuilt whenever the URL differs, so switching between two base URLs builds
        // a new client and Retrofit on each switch.
        if (retrofit == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The rewrite happens per request, so setting or clearing the system
                        // property takes effect without rebuilding the Retrofit.
                        String routed = UrlHelp.route(request.url().toString());
                        return chain.proceed(request.newBuilder().url(routed).build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }

    /**
     * Drops the cached instance, so the next call builds one for the current base URL.
     */
    public static synchronized void setUrlNull() {
        retrofit = null;
        baseUrl = null;
    }
}
