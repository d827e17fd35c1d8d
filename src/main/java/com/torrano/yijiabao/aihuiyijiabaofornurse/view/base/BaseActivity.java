package com.torrano.yijiabao.aihuiyijiabaofornurse.view.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the new generation's activities: sets the content view, binds it, then runs initView
 * and initData; the binding is released when the activity is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Unbinder unbinder;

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
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
