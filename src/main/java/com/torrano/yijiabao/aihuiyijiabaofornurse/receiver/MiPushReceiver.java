/*
 * Receives push messages from the Xiaomi push SDK and reacts to a result code carried in the
 * message content. Arrived and clicked notifications are parsed through MyUtil.readPushResult, and
 * codes 6, 5, 4 and 8 raise a local notification with an OpenAppAction intent. Codes 6 and 5 also
 * update SharedPreferences, and codes 6 and 8 send broadcasts. Arrival handling runs only while
 * MyUtil.isRunningForeground() is true, while clicks are handled unconditionally. Pass-through and
 * clicked messages, and arrivals that do not return early, also record the latest content and one
 * addressing value in instance fields.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.AuthPushResult;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.NotificationUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

/**
 * 小米通知消息广播接收器
 */

public class MiPushReceiver extends PushMessageReceiver {

    private String mRegId;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    /**
     * Last content and addressing seen by this instance. Only the first non-empty of topic, alias
     * and user account is updated per message, so the other two keep older values.
     */
    private String mMessage;
    private String mTopic;
    private String mAlias;
    private String mUserAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.v("收到小米通知栏消息");
        // When the foreground check fails, the whole dispatch is skipped and only the fields at
        // the end are updated.
        if (MyUtil.isRunningForeground()) {
            Intent intent = new Intent("OpenAppAction");
            intent.addCategory("OpenApp");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK is required if this intent is used to start an activity from a non-activity
            // context such as this receiver.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseBean baseResult = MyUtil.readPushResult(message.getContent());
            // Code 6 with a message: stored preferences are cleared first, then isFirstIn is
            // written back as false so it survives the clear; reversing the two calls would erase
            // it. The early return skips the field updates below.
            if (baseResult.getResult() == 6 && !TextUtils.isEmpty(baseResult.getMsg())) {//被踢下线
                SharedPreferencesUtil.clearData(context);
                SharedPreferencesUtil.saveData(context, "isFirstIn", false);
                context.sendBroadcast(new Intent("ACTION_LOGIN_ON_OTHER_DEVICE"));
                intent.putExtra("KEY_LOGOUT_APP_NOTIFY", "KEY_LOGOUT_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "其它设备登录通知", baseResult.getMsg(), intent);
                return;
            } else if (baseResult.getResult() == 5) {
                // Code 5 needs no message. The same content is parsed a second time as
                // AuthPushResult to read sendType: 0 stores the success auth state and any other
                // value stores failure.
                AuthPushResult authResult = new Gson().fromJson(message.getContent(), AuthPushResult.class);
                intent.putExtra("KEY_AUTH_APP_NOTIFY", "KEY_AUTH_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "认证结果通知", authResult.getMsg(), intent);
                // 保存认证状态
                if (authResult.getSendType() == 0) {
                    SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_SUCCESS);
                } else {
                    SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_FAIL);
                }
                return;
            } else if (baseResult.getResult() == 4 && !TextUtils.isEmpty(baseResult.getMsg())) {
                // Code 4 only shows a notification and, having no return, falls through to record
                // the message fields.
                intent.putExtra("KEY_DOWNLOAD_APP_NOTIFY", "KEY_DOWNLOAD_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "下载通知", baseResult.getMsg(), intent);

            } else if (baseResult.getResult() == 8 && !TextUtils.isEmpty(baseResult.getMsg())) {
                // Code 8 requires a message but shows fixed text instead of it, after broadcasting
                // MultiMonitor.
                context.sendBroadcast(new Intent("MultiMonitor"));
                intent.putExtra("KEY_AUTH_MONITOR_NOTIFY", "KEY_AUTH_MONITOR_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "监控通知", "病床正在被监控或视频中...", intent);
            }
        }

        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.v("点击小米通知栏消息");
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        // mMessage was just set from this message's content, so dispatch is skipped only when that
        // content is null.
        if (mMessage != null) {
            Intent intent = new Intent("OpenAppAction");
            intent.addCategory("OpenApp");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseBean baseResult = MyUtil.readPushResult(message.getContent());
            // Same dispatch as on arrival but without the foreground check or early returns, since
            // field recording already happened above. Any code other than 4, 5, 6 and 8 does
            // nothing here.
            if (baseResult.getResult() == 6 && !TextUtils.isEmpty(baseResult.getMsg())) {//被踢下线
                SharedPreferencesUtil.clearData(context);
                SharedPreferencesUtil.saveData(context, "isFirstIn", false);
                context.sendBroadcast(new Intent("ACTION_LOGIN_ON_OTHER_DEVICE"));
                intent.putExtra("KEY_LOGOUT_APP_NOTIFY", "KEY_LOGOUT_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "其它设备登录通知", baseResult.getMsg(), intent);
            } else if (baseResult.getResult() == 5) {
                AuthPushResult authResult = new Gson().fromJson(message.getContent(), AuthPushResult.class);
                intent.putExtra("KEY_AUTH_APP_NOTIFY", "KEY_AUTH_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "认证结果通知", authResult.getMsg(), intent);
                // 保存认证状态
                if (authResult.getSendType() == 0) {
                    SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_SUCCESS);
                } else {
                    SharedPreferencesUtil.saveData(context, "keyAuthState", Constants.AUTH_STATE_FAIL);
                }
            } else if (baseResult.getResult() == 4 && !TextUtils.isEmpty(baseResult.getMsg())) {
                intent.putExtra("KEY_DOWNLOAD_APP_NOTIFY", "KEY_DOWNLOAD_APP_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "下载通知", baseResult.getMsg(), intent);
            } else if (baseResult.getResult() == 8 && !TextUtils.isEmpty(baseResult.getMsg())) {
                context.sendBroadcast(new Intent("MultiMonitor"));
                intent.putExtra("KEY_AUTH_MONITOR_NOTIFY", "KEY_AUTH_MONITOR_NOTIFY");
                NotificationUtils.showNotification(MyApplication.getContext(), "监控通知", "病床正在被监控或视频中...", intent);
            }
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // Command results are passed to the SDK base class with no handling of their own.
        super.onCommandResult(context, message);
    }

}
