/*
 * Sends JSON POST and query-string GET requests through OkGo and turns each response into either a
 * caller callback or a toast. Both methods follow the same flow. A successful HTTP body is parsed
 * into BaseBean: result 0 is shown to the user as a toast and stops there, and any other result
 * passes the raw body to IRequestCallBack.onSuccessResult. HTTP failures are logged and mapped by
 * status range to toast text, and the library's finish notification is passed on to
 * IRequestCallBack.onFinish.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

import android.content.Context;
import android.text.TextUtils;

import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtil {

    public static void doPost(final Context context, String url, Map<String, String> map, final IRequestCallBack iRequestCallBack) {

        // A null map becomes an empty one, so the request body is sent as an empty JSON object.
        if (map == null) {
            map = new HashMap<>();
        }

        // The request is tagged with its URL, so all in-flight requests to the same endpoint share
        // one OkGo tag, and the map is serialized as the JSON request body.
        OkGo.<String>post(url).tag(url).upJson(new JSONObject(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseResult = new Gson().fromJson(response.body(), BaseBean.class);
                // Only result 0 is treated as a business error: its msg is logged and toasted, and
                // the caller's onSuccessResult is not invoked. Any other value, such as 1 or 6,
                // reaches the caller with the unparsed body.
                if (baseResult.getResult() == 0) {
                    LogUtils.d("HttpRequest success! Error Msg:" + baseResult.getMsg());
                    ToastUtils.showShort(context, baseResult.getMsg());
                } else {
                    iRequestCallBack.onSuccessResult(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response == null) {
                    ToastUtils.showShort(context, "请求错误，请稍后重试");
                } else {
                    LogUtils.d("HttpRequest error Code:" + response.code());
                    // A non-empty status message is toasted first, so a status matched below can
                    // add a second toast.
                    if (!TextUtils.isEmpty(response.message())) {
                        ToastUtils.showShort(context, response.message());
                    }
                    int responseCode = response.code();
                    // 408 is checked before the 4xx range, so a timeout gets its own message. For
                    // example, 404 fails this test and lands in the 400–499 branch, while a code
                    // below 300 matches no branch and shows no range toast.
                    if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                        ToastUtils.showShort(context, "请求超时，请稍后重试");
                    } else if ((responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                        ToastUtils.showShort(context, "请求异常");
                    } else if ((responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        ToastUtils.showShort(context, "请求错误，请稍后重试");
                    } else if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        ToastUtils.showShort(context, "服务器错误，请稍后重试");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Passed on to the caller after the superclass hook; this is the only callback the
                // caller gets when a request fails or returns result 0.
                iRequestCallBack.onFinish();
            }
        });

    }

    public static void doGet(final Context context, String url, Map<String, String> map, final IRequestCallBack iRequestCallBack) {

        // Parameters are added to the query string, and the callbacks below handle results and
        // errors exactly as in doPost.
        OkGo.<String>get(url).tag(url).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean baseResult = new Gson().fromJson(response.body(), BaseBean.class);
                if (baseResult.getResult() == 0) {
                    LogUtils.d("HttpRequest success, Error Msg:" + baseResult.getMsg());
                    ToastUtils.showShort(context, baseResult.getMsg());
                } else {
                    iRequestCallBack.onSuccessResult(response.body());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (response == null) {
                    ToastUtils.showShort(context, "请求错误，请稍后重试");
                } else {
                    LogUtils.d("HttpRequest error Code:" + response.code());
                    if (!TextUtils.isEmpty(response.message())) {
                        ToastUtils.showShort(context, response.message());
                    }
                    int responseCode = response.code();
                    if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                        ToastUtils.showShort(context, "请求超时，请稍后重试");
                    } else if ((responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) && responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                        ToastUtils.showShort(context, "请求异常");
                    } else if ((responseCode >= HttpURLConnection.HTTP_BAD_REQUEST) && responseCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        ToastUtils.showShort(context, "请求错误，请稍后重试");
                    } else if (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                        ToastUtils.showShort(context, "服务器错误，请稍后重试");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                iRequestCallBack.onFinish();
            }
        });
    }

    /**
     * Implemented by callers: onSuccessResult receives the raw JSON body for any nonzero result,
     * and onFinish is the completion signal.
     */
    public interface IRequestCallBack {
        void onSuccessResult(String successMsg);

        void onFinish();
    }
}
