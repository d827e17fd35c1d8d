/*
 * Fetches enabled beds and reserved beds for a department, and pushes each list to its own view
 * callback on the main thread. Both requests pass errors through the inherited handleRetryWhen.
 * Each method unsubscribes its own previous request before starting, so an older response of that
 * kind is not delivered after a newer request begins. The two fields are independent of each
 * other.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Device;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBedSubView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 子病床管理界面逻辑处理
 */

public class BedSubFragmentPresenter extends BasePresenter<IBedSubView> {
    //病床信息数据订阅器
    Subscription bedSubscription;
    // 预约病床信息数据订阅器
    Subscription orderBedSubscription;

    public BedSubFragmentPresenter(IBedSubView iView) {
        super(iView);
    }

    /**
     * 订阅病床信息数据
     */
    public void getBedInfo(int useflag, String departId) {
        // Beds are requested for the given useflag and department. Failures are retried via
        // handleRetryWhen before reaching the subscriber. A new request replaces the one before.
        if (bedSubscription != null) bedSubscription.unsubscribe();
        // Device.STATE_ENABLE is fixed as the first filter, so only useflag and departId change
        // between calls.
        bedSubscription = Bed.getAsyncData(Device.STATE_ENABLE, useflag, departId).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.compose(handleRetryWhen());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<Bed>>() {
            @Override
            public void onNext(List<Bed> beds) {
                // The whole list is handed over, so the view replaces its bed data rather than
                // merging.
                iView.updateBedListData(beds);
            }
        });
    }

    /**
     * 订阅预约病床信息数据
     *
     * @param departId 科室ID
     */
    public void getOrderBedInfo(String departId) {
        // Same release-then-request order as getBedInfo. Only the newest reserved-bed request for
        // this screen stays subscribed.
        if (orderBedSubscription != null) orderBedSubscription.unsubscribe();
        orderBedSubscription = OrderBed.getAsyncData(departId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<OrderBed>>() {
                    @Override
                    public void onNext(List<OrderBed> orderBeds) {
                        // Reserved beds have their own callback, separate from the bed list, so
                        // the two lists update independently.
                        iView.updateOrderBedListData(orderBeds);
                    }
                });
    }

    @Override
    public void destroy() {
        // Each request has already released the one it replaced, so only the latest of each kind
        // is left to release.
        if (bedSubscription != null) bedSubscription.unsubscribe();
        if (orderBedSubscription != null) orderBedSubscription.unsubscribe();
    }
}
