package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.os.Build;

import com.igexin.sdk.PushManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;

/**
 * What the server is told about the phone at login: its system family and its push client id.
 */
public class AndroidRomUtil {

    /**
     * The phone's system family, by maker: MIUI, EMUI, FLYME, or ANDROID for the others.
     */
    public static String getSystems() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (maker.contains("xiaomi")) {
            return "MIUI";
        } else if (maker.contains("huawei")) {
            return "EMUI";
        } else if (maker.contains("meizu")) {
            return "FLYME";
        }
        return "ANDROID";
    }

    /**
     * The client id the push service gave this phone, or null before it has given one.
     */
    public static String getClientId() {
        return PushManager.getInstance().getClientid(MyApplication.getContext());
    }
}
