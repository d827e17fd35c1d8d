package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for MiPush's MiPushClient. There is no push server: registerPush gives this install a
 * registration id, kept in the app's preferences, and messages reach the app only through
 * {@link #deliverMessage} and {@link #clickNotification}, which broadcast them within the app to
 * its PushMessageReceiver as the SDK does.
 */
public class MiPushClient {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    static final String EXTRA_MESSAGE = "com.xiaomi.mipush.MESSAGE";

    private static final String PREFS = "mipush";
    private static final String KEY_REG_ID = "regId";

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (regId(context) == null) {
            prefs(context).edit().putString(KEY_REG_ID, UUID.randomUUID().toString()).apply();
        }
    }

    private static String regId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    /**
     * The stand-in's way in for a sender (a test or a person): a pass-through message (passThrough
     * 1) goes to the receiver's onReceivePassThroughMessage, any other to its
     * onNotificationMessageArrived, as a notification that has just been shown.
     */
    public static void deliverMessage(Context context, MiPushMessage message) {
        send(context, message.getPassThrough() == 1 ? ACTION_RECEIVE_MESSAGE : ACTION_MESSAGE_ARRIVED, message);
    }

    /** The stand-in's way in for a user tapping a notification: goes to onNotificationMessageClicked. */
    public static void clickNotification(Context context, MiPushMessage message) {
        if (message.getPassThrough() == 1) {
            throw new IllegalArgumentException("a pass-through message shows no notification");
        }
        send(context, ACTION_RECEIVE_MESSAGE, message);
    }

    private static void send(Context context, String action, MiPushMessage message) {
        if (regId(context) == null) {
            throw new IllegalStateException("the app has not called registerPush");
        }
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                .putExtra(EXTRA_MESSAGE, message));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
