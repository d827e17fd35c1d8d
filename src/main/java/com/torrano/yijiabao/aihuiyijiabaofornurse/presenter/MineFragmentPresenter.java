/*
 * Presenter for an IMineView that starts no requests, so destroy has nothing to cancel.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IMineView;

public class MineFragmentPresenter extends BasePresenter<IMineView> {
    public MineFragmentPresenter(IMineView iView) {
        super(iView);
    }

    @Override
    public void destroy() {

    }
}
