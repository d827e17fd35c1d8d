/*
 * Loads the OrderBed list for a department id and hands it to the IOrderBedView on the Android
 * main thread. Failures are retried through the base presenter's handleRetryWhen. The single
 * Subscription field lets destroy cancel the load.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IOrderBedView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class OrderBedFragmentPresenter extends BasePresenter<IOrderBedView> {
    public OrderBedFragmentPresenter(IOrderBedView iView) {
        super(iView);
    }

    Subscription getOrderBedSubscription;

    /**
     * A repeated call overwrites getOrderBedSubscription without cancelling the previous load. The
     * list goes to updateData unchecked, even when it is empty or null.
     */
    public void getOrderList(String departId) {
        getOrderBedSubscription = OrderBed.getAsyncData(departId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<OrderBed>>() {
                    @Override
                    public void onNext(List<OrderBed> orderBedList) {
                        iView.updateData(orderBedList);
                    }
                });
    }

    @Override
    public void destroy() {
        if (getOrderBedSubscription != null) {
            getOrderBedSubscription.unsubscribe();
        }
    }
}
