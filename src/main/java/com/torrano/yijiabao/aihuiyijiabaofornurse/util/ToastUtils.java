/*
 * Shows a short or long toast; Toast.makeText needs a thread with a Looper, so call these from the
 * main thread.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts of the old screens.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
