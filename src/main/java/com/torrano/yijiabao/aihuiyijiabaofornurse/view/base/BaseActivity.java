package com.torrano.yijiabao.aihuiyijiabaofornurse.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.LogoutReceiver;

/**
 * Base of the new generation's activities: sets the content view, binds it, then runs initView
 * and initData, and registers the kick-out and log-out receiver that the old generation's activities
 * also register; the binding and the receiver are released when the activity is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;
    private LogoutReceiver logoutReceiver;

    public abstract int getContentView();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        logoutReceiver = LogoutReceiver.register(this);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        unregisterReceiver(logoutReceiver);
        super.onDestroy();
    }
}
