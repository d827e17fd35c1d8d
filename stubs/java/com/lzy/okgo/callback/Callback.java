package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's Callback: what a request reports. The stand-in keeps no cache and reports no
 * progress, so it never calls onCacheSuccess, uploadProgress or downloadProgress.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);

    /** Makes the body handed to onSuccess from a 2xx answer; called off the main thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
