/*
 * Fetches one nurse's score summary (spend, sign, total and income scores as ints) through the
 * consumer client on the io scheduler. A response with a payload emits that payload; a missing
 * response or an empty payload emits null instead of an error.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TodayCard extends BaseObject {

    private int spendScore;
    private int signScore;
    private int sumScore;
    private int incomeScore;

    public static Observable<TodayCard> getAsyncData(String nurseId){
        return HttpRetrofitClient
                .newConsumerInstance()
                .postTodayCard(HttpParamsHelper.getNurseCardParams(nurseId,1))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<TodayCard>, Observable<TodayCard>>() {
                    @Override
                    public Observable<TodayCard> call(Data<TodayCard> todayCardData) {
                        // Only the presence of a payload is checked; the result code is not, so a
                        // payload returned alongside a non-success result is still emitted.
                        if(todayCardData!=null && todayCardData.getData()!=null){
                            return Observable.just(todayCardData.getData());
                        }else{
                            return Observable.just(null);
                        }
                    }
                });
    }

    public int getSpendScore() {
        return spendScore;
    }

    public void setSpendScore(int spendScore) {
        this.spendScore = spendScore;
    }

    public int getSignScore() {
        return signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public int getSumScore() {
        return sumScore;
    }

    public void setSumScore(int sumScore) {
        this.sumScore = sumScore;
    }

    public int getIncomeScore() {
        return incomeScore;
    }

    public void setIncomeScore(int incomeScore) {
        this.incomeScore = incomeScore;
    }
}
