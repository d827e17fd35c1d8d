package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.util.Log;

/**
 * Log wrapper of the old screens; messages without a tag go under the app's tag.
 */
public class LogUtils {

    private static final String TAG = "aihuiyijiabao";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
