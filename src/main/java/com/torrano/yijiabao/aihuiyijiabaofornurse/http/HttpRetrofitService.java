package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp clients of the Retrofit interfaces: one shared client, and clients that send a
 * session cookie with every request.
 */
public class HttpRetrofitService {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * A client that sends the cookie the server handed out (with the SMS code) as the Cookie header;
     * before a code has been asked for there is no cookie, and the request goes without one.
     */
    public static OkHttpClient getClient(final String cookie) {
        if (cookie == null) {
            return client;
        }
        return client.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request().newBuilder()
                                .header("Cookie", cookie)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
    }
}
