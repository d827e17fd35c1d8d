/*
 * Drives the sign-in page. Each of its three calls starts one request, moves the result to the
 * main thread and hands it to ISignView, keeping the Subscription so destroy() can cancel it.
 * getTodayCard and getCardHistory pass failures through the base class's handleRetryWhen, while
 * handleSign does not retry. Exceptions thrown inside onNext are routed by RxJava to the
 * subscriber's onError, which BaseSubscriber handles.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.ISignView;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 签到页的presenter: today's card, the points history and signing in.
 */
public class SignFragmentPresenter extends BasePresenter<ISignView> {

    /**
     * Each field holds the latest subscription of its call; calling the method again replaces the
     * reference without unsubscribing the earlier one.
     */
    Subscription todayCardSubscription;
    Subscription cardHistorySubscription;
    Subscription signSubscription;

    public SignFragmentPresenter(ISignView iView) {
        super(iView);
    }

    public void getTodayCard(String nurseId) {
        todayCardSubscription = TodayCard.getAsyncData(nurseId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        // retryWhen resubscribes to the request each time the stream returned here
                        // emits, and ends with the error when it errors, so handleRetryWhen
                        // decides how often and how long to retry.
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TodayCard>() {
                    @Override
                    public void onNext(TodayCard todayCard) {
                        // A null card becomes an error, so updateTodayCard never receives null.
                        if (todayCard == null) {
                            throw new RuntimeException("网络请求出错，请稍后重试！");
                        }
                        iView.updateTodayCard(todayCard);
                    }
                });
    }

    /**
     * The history of every card type; an answer without a list shows an empty history.
     */
    public void getCardHistory(String nurseId) {
        cardHistorySubscription = Card.getHistoryAsyncData(nurseId, Card.TYPE_SIGN)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Card>>() {
                    @Override
                    public void onNext(List<Card> cardList) {
                        // A null list is swapped for an empty one so the view can still clear its
                        // history.
                        iView.updateCardHistory(cardList == null ? new ArrayList<Card>() : cardList);
                    }
                });
    }

    public void handleSign(String nurseId) {
        // With no retryWhen here, a failed sign-in goes to onError once instead of being sent
        // again.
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
        // Unsubscribing stops results from reaching iView after the page is gone; the null checks
        // cover calls that never started.
        if (todayCardSubscription != null) todayCardSubscription.unsubscribe();
        if (cardHistorySubscription != null) cardHistorySubscription.unsubscribe();
        if (signSubscription != null) signSubscription.unsubscribe();
    }
}
