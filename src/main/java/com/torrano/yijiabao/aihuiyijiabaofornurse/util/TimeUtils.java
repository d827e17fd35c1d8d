/*
 * Formats the current time or an epoch-millisecond value as "yyyy-MM-dd HH:mm:ss" in the default
 * locale and time zone, building a new SimpleDateFormat per call, since that class is not
 * thread-safe.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting of the old screens.
 */
public class TimeUtils {

    public static String getNowTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
