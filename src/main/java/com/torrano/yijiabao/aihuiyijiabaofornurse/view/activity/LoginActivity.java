/*
 * Entry screen that hosts LoginFragment and forwards to MainActivity when a logged-in user is
 * already stored. MainActivity is started for a result, and any result that comes back closes this
 * screen, so leaving the main screen also leaves login. A download-notification extra on the
 * incoming intent is passed on to MainActivity. Back first closes the soft keyboard if it is open.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SoftKeyboardStateWatcher;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.LoginFragment;

public class LoginActivity extends BaseActivity {


    FragmentManager mFragmentManager;
    FragmentTransaction mfragmentTransaction;
    SoftKeyboardStateWatcher softKeyboardStateWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Watches the login layout's root view so onBackPressed can tell whether the keyboard is
        // showing.
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(findViewById(R.id
                .login_login_activity));
        // The base's onCreate already ran initView, so the login fragment is still added even when
        // forwarding to the main screen.
        startMainActivity(getIntent());
        MyLog.v("async", "打开了LoginActivity");
    }

    /**
     * 登录成功跳转到首页
     */
    public void startMainActivity(Intent oldIntent) {
        // Forwards only when preferences hold a Data object with non-null user data; otherwise
        // nothing happens and the login fragment stays.
        Data<User> userData = User.getPrefData();
        if (userData != null && userData.getData() != null) {
            Intent intent = new Intent(this, MainActivity.class);
            // The extra is copied only when non-empty, which is also the only case MainActivity's
            // handleIntentMessage acts on.
            if (!Util.isEmpty(oldIntent.getStringExtra(MainActivity
                    .KEY_DOWNLOAD_APP_NOTIFY))) {
                intent.putExtra(MainActivity
                        .KEY_DOWNLOAD_APP_NOTIFY, oldIntent.getStringExtra(MainActivity
                        .KEY_DOWNLOAD_APP_NOTIFY));
            }
            // Started for a result so onActivityResult runs when MainActivity ends.
            startActivityForResult(intent, 100);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishes whatever the request or result code, so any return from MainActivity closes
        // this screen.
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        mFragmentManager = getSupportFragmentManager();

        mfragmentTransaction = mFragmentManager.beginTransaction();
        mfragmentTransaction.add(R.id.login_activity_main, LoginFragment.newInstance());
        //提交事务添加一个新的LoginFragment
        mfragmentTransaction.commit();

    }


    /**
     * Returns the manager captured in initView; null before initView has run.
     */
    public FragmentManager getMyFragmentManager() {
        return mFragmentManager;
    }

    @Override
    public void onBackPressed() {
        // With the keyboard open, back only hides it; the screen closes on the next press.
        if (softKeyboardStateWatcher.isSoftKeyboardOpened()) {
            View view = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            super.onBackPressed();
        }
    }
}
