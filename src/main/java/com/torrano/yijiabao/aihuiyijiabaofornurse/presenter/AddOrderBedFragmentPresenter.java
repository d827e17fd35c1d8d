/*
 * Sends a reserved-bed request built from name, sex, reserve date and nurse id, and calls the
 * view's addSuccess on the Android main thread when a result arrives. The subscription is kept in
 * a field so destroy can release it when the screen goes away.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAddOrderView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 预约病床添加界面业务逻辑
 */

public class AddOrderBedFragmentPresenter extends BasePresenter<IAddOrderView> {
    Subscription addOrderBedSubscription;

    public AddOrderBedFragmentPresenter(IAddOrderView iView) {
        super(iView);
    }

    /**
     * 添加预约病床
     *
     * @param name        名称
     * @param sex         性别
     * @param reserveDate 预约时间
     * @param nurseId     护士ID
     */
    public void addOrderBed(String name, String sex, String reserveDate, String nurseId) {
        // Only onNext is overridden, so error and completion handling come from BaseSubscriber.
        // Calling this again overwrites the field, so destroy releases only the latest request.
        addOrderBedSubscription = OrderBed.addOrderBed(name, sex, reserveDate, nurseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<OrderBed>() {
                    @Override
                    public void onNext(OrderBed orderBed) {
                        iView.addSuccess();
                    }
                });
    }

    @Override
    public void destroy() {
        // The field stays null if addOrderBed was never called, hence the check.
        if (addOrderBedSubscription != null) addOrderBedSubscription.unsubscribe();
    }
}
