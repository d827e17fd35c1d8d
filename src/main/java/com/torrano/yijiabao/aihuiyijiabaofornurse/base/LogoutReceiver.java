/*
 * Registers itself on one activity for the kick-out and log-out broadcast actions. A kick-out
 * shows a dialog that cannot be cancelled, and its button sends the log-out action. A log-out
 * finishes the activity. An activity whose simple class name is LoginActivity ignores both
 * actions.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog;

/**
 * The kick-out and log-out receiver that the activities of both generations (base.BaseActivity and
 * view.base.BaseActivity) register in onCreate and unregister in onDestroy.
 */
public class LogoutReceiver extends BroadcastReceiver {
    private final Activity activity;
    private MyAlertDialog logOutDialog;
    private final String tag;

    private LogoutReceiver(Activity activity) {
        this.activity = activity;
        // The simple class name is compared with "LoginActivity" so the login screen stays open on
        // both actions.
        tag = activity.getClass().getSimpleName();
    }

    /**
     * Returns the receiver so the caller can pass this same instance to unregisterReceiver.
     */
    public static LogoutReceiver register(Activity activity) {
        LogoutReceiver logoutReceiver = new LogoutReceiver(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_LOGIN_ON_OTHER_DEVICE);
        intentFilter.addAction(Constants.ACTION_LOGOUT);
        activity.registerReceiver(logoutReceiver, intentFilter);
        return logoutReceiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Constants.ACTION_LOGIN_ON_OTHER_DEVICE.equals(intent.getAction())) {// 在其他设备上登录，当前设备被踢线
            LogUtils.d(">>>>>>>>>>>>>>>>>接收到踢人广播");
            if (!tag.equals("LoginActivity")) {
                String content = "您的账号在其他地方登录，\n若不是您操作的请修改密码";
                // Each kick-out broadcast builds a new dialog into logOutDialog, and the button's
                // listener reads that field when it is clicked.
                logOutDialog = new MyAlertDialog(context, R.style.MyAlertDialog,
                        "登录异常", content, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logOutDialog.dismiss();
                        // Every activity registered with this filter, this one included, gets this
                        // broadcast and finishes unless it is the login screen.
                        activity.sendBroadcast(new Intent(Constants.ACTION_LOGOUT));// 退出登录
                    }
                });
                // The dialog can only be closed with its button, so the only way out of it is to
                // log out.
                logOutDialog.setCancelable(false);
                logOutDialog.show();
            }
        } else if (Constants.ACTION_LOGOUT.equals(intent.getAction())) {// 退出登录
            LogUtils.d(">>>>>>>>>>>>>>>退出登录:" + tag);
            if (!tag.equals("LoginActivity")) {
                activity.finish();
            }
        }
    }
}
