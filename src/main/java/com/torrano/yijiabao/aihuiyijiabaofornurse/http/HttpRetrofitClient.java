/*
 * Creates the HttpRetrofit services over three fixed base URLs that share one lenient Gson and a
 * call factory from HttpRetrofitService. The no-argument factory methods return proxies held in
 * RetrofitHolder, so repeated calls get the same proxy. newConsumerInstance(cookie) instead builds
 * a fresh Retrofit and proxy on every call.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpRetrofitClient {
    private String mCookie;
    /**
     * Must stay declared above the Retrofit fields, because static initializers run in text order
     * and GsonConverterFactory.create rejects a null Gson with NullPointerException; lenient, so
     * loosely formed JSON responses still parse.
     */
    private static Gson gson = new GsonBuilder().setLenient().create();

    private static Retrofit consumerCookieRetrofit;
    private static final String IP_BASE = "http://";

    // 通用接口
    private static Retrofit retrofit =
            new Retrofit.Builder()
                    .baseUrl("http://nurse.example/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callFactory(HttpRetrofitService.getClient())
                    .build();

    // 客户接口
    private static Retrofit consumerRetrofit =
            new Retrofit.Builder()
                    .baseUrl("http://consumer.example/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callFactory(HttpRetrofitService.getClient())
                    .build();

    /**
     * Third base URL, built the same way as the other two and exposed through newAihuiInstance.
     */
    private static Retrofit aihuiRetrofit =
            new Retrofit.Builder()
                    .baseUrl("http://cms.example/")
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .callFactory(HttpRetrofitService.getClient())
                    .build();

    private void setCookie(String cookie) {
        this.mCookie = cookie;
    }

    public static HttpRetrofit newNormalInstance() {
        return RetrofitHolder.httpRetrofit;
    }

    public static HttpRetrofit newConsumerInstance() {
        return RetrofitHolder.consumerHttpRetrofit;
    }

    public static HttpRetrofit newAihuiInstance() {
        return RetrofitHolder.aihuiHttpRetrofit;
    }

    public static HttpRetrofit newConsumerInstance(String cookie) {
        // Each call replaces consumerCookieRetrofit and builds a new client from
        // getClient(cookie); the field keeps only the latest instance, and the returned proxy
        // holds its own reference.
        consumerCookieRetrofit =
                new Retrofit.Builder()
                        .client(HttpRetrofitService.getClient(cookie))
                        .baseUrl("http://consumer.example/")
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
        return consumerCookieRetrofit.create(HttpRetrofit.class);
    }

    /**
     * Holder idiom: the fields are set when this class is first used, by whichever no-argument
     * factory method runs first, and all three proxies are built together then; class
     * initialization runs once, so later calls return the same proxies.
     */
    private static class RetrofitHolder {

        static final HttpRetrofit httpRetrofit = retrofit.create(HttpRetrofit.class);
        static final HttpRetrofit consumerHttpRetrofit = consumerRetrofit.create(HttpRetrofit.class);
        static final HttpRetrofit aihuiHttpRetrofit = aihuiRetrofit.create(HttpRetrofit.class);
    }
}
