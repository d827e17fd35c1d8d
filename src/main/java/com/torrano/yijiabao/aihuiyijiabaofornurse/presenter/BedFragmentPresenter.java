/*
 * Presenter for the bed management screen. It only binds its view through BasePresenter and starts
 * no requests, so destroy has nothing to release.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBedView;

/**
 * 病床管理界面业务逻辑处理类
 */

public class BedFragmentPresenter extends BasePresenter<IBedView> {
    public BedFragmentPresenter(IBedView iView) {
        super(iView);
    }

    @Override
    public void destroy() {

    }
}
