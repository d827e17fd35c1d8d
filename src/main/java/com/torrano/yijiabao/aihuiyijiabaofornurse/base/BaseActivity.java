/*
 * Base for the app's activities. onCreate sets a translucent status bar on KitKat and later,
 * inflates the subclass layout, registers the activity with ActivityManager and binds views with
 * ButterKnife. It then calls initView and initData, starts the Getui push services and registers a
 * logout receiver. onClick drops any click that comes within 800 ms of the last accepted one
 * before passing it to clickListener. Lifecycle callbacks log and report pause and resume to
 * Umeng, and onDestroy undoes the bindings and registrations.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.getui.GetuiIntentService;
import com.torrano.yijiabao.aihuiyijiabaofornurse.getui.GetuiPushService;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ActivityManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.TimeUtils;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有activity的基类
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate and unregistered in onDestroy, so it lives exactly as long as the activity.
     */
    private LogoutReceiver logoutReceiver;
    /**
     * Simple class name, used as the log tag.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Millisecond time of the last accepted click; because it starts at 0, the first click is
     * always accepted.
     */
    private long lastClick = 0;//上次点击时间

    /**
     *
     * @return layout inflate
     */
    @LayoutRes
    public abstract int getLayoutId();

    /**
     * init widgets
     */
    public abstract void initView();

    /**
     * init data
     */
    public abstract void initData();

    /**
     * 实现view的点击事件
     * @param view
     */
    public abstract void clickListener(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag exists only from KitKat on, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//透明状态栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The layout must be set before ButterKnife.bind, or the views it looks up do not exist
        // yet.
        setContentView(getLayoutId());
        ActivityManager.instanceOf();
        // The same instance is later handed to ActivityManager.finishActivity in onDestroy.
        ActivityManager.add(this);
        ButterKnife.bind(this);
        Log.d(tag, "onCreate---->");
        // initView and then initData run after binding, so subclasses can use bound fields in
        // both.
        initView();
        initData();
        // Runs each time an activity is created, not once per app, always with the application
        // context.
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        logoutReceiver = LogoutReceiver.register(this);
    }

    /**
     * 点击事件，忽略快速重复点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (isClickAllowed()) {
            if (v.getTag() != null)
                LogUtils.d("onClick", "onClick " + v.getTag() + ",Time:" + TimeUtils.getNowTimeString());
            clickListener(v);
        }
    }

    /**
     * 距上次有效点击超过800ms时返回true
     * @return boolean
     */
    public boolean isClickAllowed() {
        boolean flag = true;
        long currentClick = System.currentTimeMillis();
        // Example: with lastClick at 10000, a click at 10500 gives 500, which is at most 800, so
        // it is rejected and lastClick stays the same. A click at 10900 gives 900, so it is
        // accepted and lastClick becomes 10900. The window is therefore measured from the last
        // accepted click.
        if (currentClick - lastClick <= 800) {
            flag = false;
        } else {
            lastClick = System.currentTimeMillis();
        }
        return flag;
    }

    /**
     * Shorthand for starting clz with no extras.
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent i = new Intent();
        i.setClass(this, clz);
        // A null bundle simply adds no extras.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    /**
     * The result comes back through onActivityResult with the same requestCode.
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent i = new Intent();
        i.setClass(this, clz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtils.d(tag, "onStart---->");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(tag, "onPause---->");
        // Paired with MobclickAgent.onResume in onResume, so every subclass reports both ends of
        // its visible period.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.d(tag, "onRestart---->");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(tag, "onResume---->");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(tag, "onDestroy---->");
        // Reverses the binding and receiver registration done in onCreate, then removes this
        // activity from ActivityManager.
        ButterKnife.unbind(this);
        unregisterReceiver(logoutReceiver);
        ActivityManager.finishActivity(this);
    }

    /**
     * Time of the previous back press on MainActivity, which opens a two-second window for
     * exiting.
     */
    private long exitTime = 0;

    /**
     * 按两次退出
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The match is on the simple class name alone, so any activity class named
                // MainActivity gets double-press exit and all others get normal back handling.
                if (getClass().getSimpleName().equals("MainActivity")) {
                    // Example: with exitTime at 0, a press at time t shows the toast and sets
                    // exitTime to t. A second press at t+1500 is within 2000 ms, so
                    // ActivityManager.finishAll runs.
                    if ((System.currentTimeMillis() - exitTime) > 2000) {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        exitTime = System.currentTimeMillis();
                    } else {
                        ActivityManager.finishAll();
                    }
                    // Returning false without calling super means a back press here never runs the
                    // default finish.
                    result = false;
                } else {
                    result = super.onKeyDown(keyCode, event);
                }
                break;
            // HOME is handled exactly like the default branch.
            case KeyEvent.KEYCODE_HOME:
                result = super.onKeyDown(keyCode, event);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }
}
