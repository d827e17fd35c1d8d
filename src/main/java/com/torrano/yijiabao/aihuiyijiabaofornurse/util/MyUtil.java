package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;

/**
 * Device helpers of the old generation; they work on the application context.
 */
public class MyUtil {

    public static String getAndroidId() {
        return Util.getAndroidId();
    }

    public static String getMac() {
        WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo().getMacAddress();
    }
}
