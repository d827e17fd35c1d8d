/*
 * Presenter for the payment business screen. It only binds its view through BasePresenter and
 * holds no subscriptions to release.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBusinessView;

/**
 * 缴费业务界面逻辑处理类
 */

public class BusinessFragmentPresenter extends BasePresenter<IBusinessView> {
    public BusinessFragmentPresenter(IBusinessView iView) {
        super(iView);
    }

    @Override
    public void destroy() {

    }
}
