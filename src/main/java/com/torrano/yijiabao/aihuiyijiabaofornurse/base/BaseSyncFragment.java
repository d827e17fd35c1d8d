/*
 * Fragment base that creates its presenter through initPresenter before BaseFragment.onCreate
 * runs, and calls the presenter's destroy in onDestroy before the superclass call.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseFragment;

public abstract class BaseSyncFragment<T extends BasePresenter> extends BaseFragment {

    public T fragmentPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        initPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // The null check covers a subclass whose initPresenter leaves fragmentPresenter unset.
        if (fragmentPresenter != null)
            fragmentPresenter.destroy();
        super.onDestroy();
    }

    public abstract void initPresenter();

}
