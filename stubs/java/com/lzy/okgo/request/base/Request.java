package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's Request: a request built up by its calls and sent with one shared OkHttp
 * client. execute sends it asynchronously and calls the callback on the main thread: onStart, then
 * onSuccess with the body made by convertResponse (run on OkHttp's thread) for a 2xx answer, or
 * onError (HTTP code and message; code -1 and the exception's message when no answer came or it
 * could not be read), then onFinish.
 */
public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected final String url;
    /** Parameter values by name, in the order they were added. */
    protected final Map<String, List<String>> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** The OkHttp request for this request's url, method and parameters. */
    protected abstract okhttp3.Request.Builder prepare();

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Adds the map's entries; a null map adds none. Unless isReplace is false, a value replaces the
     * values the name had.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            boolean replace = isReplace.length == 0 || isReplace[0];
            for (Map.Entry<String, String> entry : params.entrySet()) {
                List<String> values = this.params.get(entry.getKey());
                if (values == null || replace) {
                    values = new ArrayList<>();
                    this.params.put(entry.getKey(), values);
                }
                values.add(entry.getValue());
            }
        }
        return (R) this;
    }

    /** A new OkHttp call for this request on the shared client, as OkServer's downloads use it. */
    public Call getRawCall() {
        return CLIENT.newCall(prepare().tag(tag).build());
    }

    public void execute(final Callback<T> callback) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                okhttp3.Request request;
                try {
                    request = prepare().tag(tag).build();
                } catch (RuntimeException e) {
                    fail(callback, e);
                    return;
                }
                CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        fail(callback, e);
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) {
                        try {
                            if (!response.isSuccessful()) {
                                deliver(callback, new Response<T>(response.code(), response.message(), null), false);
                                return;
                            }
                            T body;
                            try {
                                body = callback.convertResponse(response);
                            } catch (Throwable t) {
                                fail(callback, t);
                                return;
                            }
                            deliver(callback, new Response<>(response.code(), response.message(), body), true);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private static <T> void fail(Callback<T> callback, Throwable t) {
        deliver(callback, new Response<T>(-1, t.getMessage(), null), false);
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
