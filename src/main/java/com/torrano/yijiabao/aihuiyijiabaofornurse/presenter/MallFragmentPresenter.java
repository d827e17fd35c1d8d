/*
 * Loads TodayCard data and a goods list for the mall screen and passes each to the IMallView on
 * the Android main thread. Both loads retry through the base presenter's handleRetryWhen and keep
 * their Subscription in a field that destroy cancels. Calling a load again overwrites its field
 * without cancelling the earlier request, so destroy reaches only the latest one.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IMallView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class MallFragmentPresenter extends BasePresenter<IMallView> {
    public MallFragmentPresenter(IMallView iView) {
        super(iView);
    }

    Subscription todayCardSubscription;
    Subscription mallGoodsSubscription;

    public void getTodayCard(String nurseId) {
        todayCardSubscription = TodayCard.getAsyncData(nurseId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TodayCard>() {
                    @Override
                    public void onNext(TodayCard todayCard) {
                        // A null card throws, and RxJava routes that exception to onError, so
                        // updateTodayCard never receives null.
                        if (todayCard == null) {
                            throw new RuntimeException("网络请求出错，请稍后重试！");
                        }
                        iView.updateTodayCard(todayCard);
                    }
                });
    }

    /**
     * type is passed straight to Goods.getAsyncData, and the list reaches updateMall without a
     * null check, so an empty or null list is handed over as is.
     */
    public void getGoodsList(String type) {
        mallGoodsSubscription = Goods.getAsyncData(type)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Goods>>() {
                    @Override
                    public void onNext(List<Goods> goodsList) {
                        iView.updateMall(goodsList);
                    }
                });
    }

    @Override
    public void destroy() {
        if (todayCardSubscription != null) {
            todayCardSubscription.unsubscribe();
        }
        if (mallGoodsSubscription != null) {
            mallGoodsSubscription.unsubscribe();
        }

    }
}
