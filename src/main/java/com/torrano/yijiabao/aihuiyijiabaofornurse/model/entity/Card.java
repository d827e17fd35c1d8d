/*
 * Fetches a nurse's card score history and performs a sign-in, returning results as Observables
 * subscribed on the io scheduler through the consumer Retrofit client. getHistoryAsyncData unwraps
 * the list response and emits null when it is empty. getSignAsyncData posts a sign-in with
 * TYPE_SIGN and, only if that returns data, issues a second request for a TodayCard; otherwise
 * null or an error travels to the end of the chain. Nothing here is cached locally.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Card extends BaseObject{
    /**
     * Type codes for card requests; getSignAsyncData sends TYPE_SIGN with the sign-in call.
     */
    public static final int TYPE_SIGN = 0;
    public static final int TYPE_APP = 1;
    public static final int TYPE_LOTTERY = 2;

    private int id;
    private Object appId;
    private Object appName;
    private Object suffererId;
    private Object nurseId;
    private int score;
    private float ratio;
    private int type;
    private int signNum;
    private long createDate;

    public static Observable<List<Card>> getHistoryAsyncData (String nurseId, int type){
        return HttpRetrofitClient.newConsumerInstance()
                .postCardHistory(HttpParamsHelper.getNurseCardParams(nurseId, type))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Card>, Observable<List<Card>>>() {
                    @Override
                    public Observable<List<Card>> call(DataList<Card> cardDataList) {
                        // An empty response emits null rather than an error or an empty list, so
                        // subscribers must check for null.
                        if (DataList.isEmpty(cardDataList)){
                            return Observable.just(null);
                        }
                        return Observable.just(cardDataList.getData());
                    }
                });
    }

    public static Observable<TodayCard> getSignAsyncData (final String nurseId){
        return HttpRetrofitClient.newConsumerInstance()
                .postSign(HttpParamsHelper.getNurseSignParams(nurseId, TYPE_SIGN))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<Card>, Observable<Data<TodayCard>>>() {
                    @Override
                    public Observable<Data<TodayCard>> call(final Data<Card> cardData) {
                        Observable<Data<TodayCard>> observable;
                        // Three outcomes: a null response passes null on; a response without data
                        // fails with the server's msg when there is one and otherwise passes null
                        // on; a response with data triggers the second request.
                        if (cardData == null) {
                            observable = Observable.just(null);
                        } else if(cardData.getData() == null) {
                            if (cardData.getMsg() != null) {
                                throw new RuntimeException(cardData.getMsg());
                            } else {
                                observable = Observable.just(null);
                            }
                        } else {
                            // Issued only after the sign-in returned data; its response feeds the
                            // next flatMap.
                            observable = HttpRetrofitClient.newConsumerInstance()
                                    .postTodayCard(HttpParamsHelper.getNurseCardParams(nurseId, 1));
                        }
                        return observable;
                    }
                })
                .flatMap(new Func1<Data<TodayCard>, Observable<TodayCard>>() {
                    @Override
                    public Observable<TodayCard> call(Data<TodayCard> todayCardData) {
                        // Unwraps the Data wrapper; a null carried from the first step, or a
                        // response without data, comes out as a null TodayCard.
                        if (todayCardData==null || todayCardData.getData() == null){
                            return Observable.just(null);
                        }
                        return Observable.just(todayCardData.getData());
                    }
                });
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getAppId() {
        return appId;
    }

    public void setAppId(Object appId) {
        this.appId = appId;
    }

    public Object getAppName() {
        return appName;
    }

    public void setAppName(Object appName) {
        this.appName = appName;
    }

    public Object getSuffererId() {
        return suffererId;
    }

    public void setSuffererId(Object suffererId) {
        this.suffererId = suffererId;
    }

    public Object getNurseId() {
        return nurseId;
    }

    public void setNurseId(Object nurseId) {
        this.nurseId = nurseId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
