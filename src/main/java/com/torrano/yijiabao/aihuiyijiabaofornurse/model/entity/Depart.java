/*
 * A hospital department with an id and a name, plus a fetch that posts the hospital id, waits for
 * the answer on the io scheduler and turns it into either one list or an error.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A department of a hospital.
 */
public class Depart extends BaseObject {

    private int id;
    private String name;

    /**
     * An empty answer ends the stream with an error, as for City.
     */
    public static Observable<List<Depart>> getAsyncData(String hospitalId) {
        // subscribeOn moves the request to an io thread, so a subscriber that touches views must
        // add its own observeOn.
        return HttpRetrofitClient.newNormalInstance()
                .postDepartInfoList(HttpParamsHelper.getDepartParams(hospitalId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Depart>, Observable<List<Depart>>>() {
                    @Override
                    public Observable<List<Depart>> call(DataList<Depart> departDataList) {
                        // Both a missing list and a list of size 0 fail the stream. For example,
                        // an answer with data [] reaches the subscriber as onError with this
                        // message, never as an empty list. The result code is not checked here.
                        if (DataList.isEmpty(departDataList) || departDataList.getData().size() <= 0) {
                            throw new RuntimeException("请求结果为空，请稍后重试！");
                        }
                        // Emits the list once and then completes.
                        return Observable.just(departDataList.getData());
                    }
                });
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
