/*
 * Loads TodayCard data for a nurse id, sends a sign request, and fetches auth info when none is
 * stored in preferences, handing card results to the IIndexView on the Android main thread. Each
 * request keeps its Subscription in its own field so destroy can cancel whatever is still running.
 * getTodayCard cancels its earlier request before starting a new one. handleSign and getAuthInfo
 * just overwrite their field, so destroy reaches only the most recent of those.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IIndexView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 首页的presenter
 */

public class IndexFragmentPresenter extends BasePresenter<IIndexView> {

    Subscription todayCardSubscription;
    Subscription signSubscription;
    Subscription authInfoSubscription;

    public IndexFragmentPresenter(IIndexView iView) {
        super(iView);
    }

    public void getTodayCard(String nurseId) {
        // a reload replaces the request before it
        if (todayCardSubscription != null) {
            todayCardSubscription.unsubscribe();
        }
        // Failed attempts are resubscribed according to the policy that the base presenter's
        // handleRetryWhen applies to the error stream, and results then move to the main thread so
        // the view can touch the UI.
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
                        // A null card is turned into an error: RxJava routes an exception thrown
                        // from onNext to the subscriber's onError, so updateTodayCard never
                        // receives null.
                        if (todayCard == null) {
                            throw new RuntimeException("网络请求出错，请稍后重试！");
                        }
                        iView.updateTodayCard(todayCard);
                    }
                });
    }

    public void getAuthInfo() {
        // Auth info is requested only when nothing is cached in preferences; the onNext below
        // ignores the response.
        Auth auth = Auth.getPrefData();
        if (auth == null) {
            User user = User.getPrefData().getData();
            authInfoSubscription = Auth.getAuthInfo(user.getId() + "")
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            return observable.compose(handleRetryWhen());
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Auth>() {
                        @Override
                        public void onNext(Auth auth) {
                        }
                    });
        }
    }


    public void handleSign(String nurseId) {
        // Unlike getTodayCard, this chain has no retryWhen, so a single failure ends it, and an
        // earlier sign request is not cancelled first; a null result is routed to onError the same
        // way.
        signSubscription = Card.getSignAsyncData(nurseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TodayCard>() {
                    @Override
                    public void onNext(TodayCard todayCard) {
                        if (todayCard == null) {
                            throw new RuntimeException("网络请求出错，请稍后重试！");
                        }
                        iView.signSuccess(todayCard);
                    }
                });
    }

    @Override
    public void destroy() {
        if (todayCardSubscription != null) {
            todayCardSubscription.unsubscribe();
        }
        if (signSubscription != null) {
            signSubscription.unsubscribe();
        }
        if (authInfoSubscription != null) {
            authInfoSubscription.unsubscribe();
        }
    }
}
