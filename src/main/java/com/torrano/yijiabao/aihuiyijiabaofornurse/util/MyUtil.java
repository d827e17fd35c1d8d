package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;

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

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    public static String getVersionName() {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() {
        return getPackageInfo().versionCode;
    }

    private static PackageInfo getPackageInfo() {
        try {
            return MyApplication.getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DisplayMetrics getDisplayMetrics() {
        return ViewUtil.getDisplayMetrics();
    }

    /**
     * Whether one of the app's processes is in the foreground.
     */
    public static boolean isRunningForeground() {
        android.app.ActivityManager am = (android.app.ActivityManager) MyApplication.getContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getRunningAppProcesses() == null) {
            return false;
        }
        for (RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.processName.startsWith(getPackageName())
                    && info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * A push's content read for its result code; content that is empty or no JSON object reads as
     * result 0, which no push handles.
     */
    public static BaseBean readPushResult(String content) {
        try {
            BaseBean result = new Gson().fromJson(content, BaseBean.class);
            return result == null ? new BaseBean() : result;
        } catch (JsonSyntaxException e) {
            return new BaseBean();
        }
    }

    /**
     * The text of the certification QR code: the eight values as key=value pairs joined with "&",
     * in this order (the QR screen reads hospital, department and name back at 3, 4 and 6).
     */
    public static String createQrCodeString(String id, String phone, String idCard, String hospName,
                                            String departName, String authState, String name,
                                            String age) {
        String[] keys = {"id", "phone", "idCard", "hospName", "departName", "authState", "name", "age"};
        String[] values = {id, phone, idCard, hospName, departName, authState, name, age};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            sb.append(i == 0 ? "" : "&").append(keys[i]).append("=").append(values[i]);
        }
        return sb.toString();
    }
}
