package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.util.Log;

/**
 * Log wrapper of the new screens.
 */
public class MyLog {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
