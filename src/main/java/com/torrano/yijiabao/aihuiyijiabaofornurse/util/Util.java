/*
 * Stateless helpers for strings, screen units, dates and device identity. The only shared state is
 * one Gson instance reused by all callers, and getDayRangeOfWeek derives a week's dates from the
 * current Calendar.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the new generation.
 */
public class Util {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String handleTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * The seven dates (yyyy-MM-dd), Monday to Sunday, of this week (0), last week (-1) or next
     * week (any other value).
     */
    public static List<String> getDayRangeOfWeek(int weekFlag) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d + 5) % 7 maps Monday to 0
        // and Sunday to 6; Wednesday (4) gives 9 % 7 = 2.
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // The chosen constant's value is used directly as a number of weeks to shift, and unknown
        // flags fall back to TYPE_NEXT_WEEK.
        int weeks = weekFlag == Constants.TYPE_THIS_WEEK || weekFlag == Constants.TYPE_LAST_WEEK
                ? weekFlag : Constants.TYPE_NEXT_WEEK;
        // With a flag of 0 on a Wednesday, 7 * 0 - 2 moves back two days to that week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, 7 * weeks - daysFromMonday);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<String> dayList = new ArrayList<>();
        // Calendar.add rolls over month and year ends, so a week that spans them still yields
        // seven consecutive dates.
        for (int i = 0; i < 7; i++) {
            dayList.add(format.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dayList;
    }
}
