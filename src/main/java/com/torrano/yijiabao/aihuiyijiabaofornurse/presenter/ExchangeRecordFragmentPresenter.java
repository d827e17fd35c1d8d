/*
 * Fetches a nurse's card exchange history for the exchange record screen. Failed requests pass
 * through handleRetryWhen, and the list reaches the view's updateRecord on the main thread.
 * destroy releases the single stored subscription.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IExchangeRecordView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 换卡记录界面业务逻辑处理
 */

public class ExchangeRecordFragmentPresenter extends BasePresenter<IExchangeRecordView> {
    // 换卡记录表订阅器
    Subscription exchangeRecordSubscription;

    public ExchangeRecordFragmentPresenter(IExchangeRecordView iView) {
        super(iView);
    }

    /**
     * 获取换卡记录列表
     *
     * @param nurseId 护士ID
     */
    public void getExchangeRecordList(String nurseId) {
        // Calling again overwrites the field without unsubscribing the earlier request, so destroy
        // reaches only the latest one.
        exchangeRecordSubscription = Card.getHistoryAsyncData(nurseId, -1)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Card>>() {
                    @Override
                    public void onNext(List<Card> cardList) {
                        // The view gets the full list in one call and is expected to replace its
                        // shown records.
                        iView.updateRecord(cardList);
                    }
                });
    }

    @Override
    public void destroy() {
        // The field is null if getExchangeRecordList was never called.
        if (exchangeRecordSubscription != null) exchangeRecordSubscription.unsubscribe();
    }
}
