/*
 * Activity base that has each subclass create its presenter in initPresenter before
 * BaseActivity.onCreate runs.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseActivity;

public abstract class BaseSyncActivity<T extends BasePresenter> extends BaseActivity {
    public T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so presenter is already set during BaseActivity.onCreate.
        initPresenter();

        super.onCreate(savedInstanceState);
    }

    public abstract void initPresenter();

}
