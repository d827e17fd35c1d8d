/*
 * Presenter for an IPhonePayView that makes no requests and holds no subscriptions, so destroy has
 * nothing to do.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPhonePayView;

public class PhonePayFragmentPresenter extends BasePresenter<IPhonePayView> {
    public PhonePayFragmentPresenter(IPhonePayView iView) {
        super(iView);
    }

    @Override
    public void destroy() {

    }
}
