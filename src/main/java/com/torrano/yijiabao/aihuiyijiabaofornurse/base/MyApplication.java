package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.app.Application;
import android.content.Context;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * The app's Application; keeps the application context for code that has no context of its own.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        MiPushClient.registerPush(this, Constants.MIUI_APPID, Constants.MIUI_APPKEY);
    }

    public static Context getContext() {
        return context;
    }
}
