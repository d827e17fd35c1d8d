/*
 * Presenter for the schedule editing screen. It only binds its view through BasePresenter, so
 * destroy has no subscriptions to release.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IEditArrangeView;

/**
 * 编辑排班表界面逻辑处理
 */

public class EditArrangeFragmentPresenter extends BasePresenter<IEditArrangeView> {
    public EditArrangeFragmentPresenter(IEditArrangeView iView) {
        super(iView);
    }


    @Override
    public void destroy() {

    }
}
