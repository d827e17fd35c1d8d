/*
 * Posts two kinds of notifications through the system NotificationManager. Tappable ones each take
 * a fresh id from a static counter, while the download-progress notification always reuses id 1,
 * so every update replaces the previous one. The cancel helpers use the application context, so
 * they work without a screen.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;

/**
 * The app's notifications.
 */
public class NotificationUtils {

    private static final int DOWNLOAD_ID = 1;
    /**
     * Starts at 100 so tappable ids stay clear of DOWNLOAD_ID: the first call uses 100, the next
     * 101.
     */
    private static int notificationId = 100;

    /**
     * Shows a notification that starts the intent's screen when tapped.
     */
    public static void showNotification(Context context, String title, String content, Intent intent) {
        // Post-increment uses the current value and then bumps the counter for the next call.
        int id = notificationId++;
        // The id is also the request code, so each PendingIntent is distinct; with a shared code
        // and equal intents, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        getManager(context).notify(id, builder.build());
    }

    /**
     * Shows the download notification (id 1) at 0 %.
     */
    public static void showDownloadNotification(Context context) {
        updateNotification(context, "下载中", 0);
    }

    public static void updateNotification(Context context, String title, int percent) {
        // With percent 40 this shows "40%" and a bar at 40 of 100; setOngoing keeps it from being
        // swiped away until percent reaches 100.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title)
                .setContentText(percent + "%")
                .setProgress(100, percent, false)
                .setOngoing(percent < 100);
        getManager(context).notify(DOWNLOAD_ID, builder.build());
    }

    /**
     * Passing id 1 removes the download notification.
     */
    public static void cancelNotification(int id) {
        getManager(MyApplication.getContext()).cancel(id);
    }

    public static void cancelAllNotification() {
        getManager(MyApplication.getContext()).cancelAll();
    }

    private static NotificationManager getManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
