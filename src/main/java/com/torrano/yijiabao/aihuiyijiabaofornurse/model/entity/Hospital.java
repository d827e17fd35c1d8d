/*
 * Fetches a city's hospitals from the server and keeps the chosen hospital id in a private
 * preferences file. getAsyncData runs the request on the IO scheduler and turns a missing or
 * zero-size list into an error, so onNext only ever sees a non-empty list. setHospitalPref and
 * getPrefData use the same file and key, and getPrefData folds an empty stored string into null so
 * callers test a single case.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A hospital of a city; the chosen hospital's id is kept in shared preferences.
 */
public class Hospital extends BaseObject {

    /**
     * The preferences file name and the key inside it; the writer and the reader must use this
     * same pair or the stored id is never found.
     */
    private static final String KEY_HOSPITAL_PREF = "KEY_HOSPITAL_PREF";
    private static final String KEY_HOSPITAL_ID = "KEY_HOSPITAL_ID";

    private int id;
    private String name;

    /**
     * An empty answer ends the stream with an error, as for City.
     */
    public static Observable<List<Hospital>> getAsyncData(String cityId) {
        return HttpRetrofitClient.newNormalInstance()
                .postHospitalInfoList(HttpParamsHelper.getHospitalParams(cityId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Hospital>, Observable<List<Hospital>>>() {
                    @Override
                    public Observable<List<Hospital>> call(DataList<Hospital> hospitalDataList) {
                        // The short-circuit || reads getData().size() only when DataList.isEmpty
                        // is false; a thrown exception inside flatMap reaches the subscriber as
                        // onError with this fixed text.
                        if (DataList.isEmpty(hospitalDataList) || hospitalDataList.getData().size() <= 0) {
                            throw new RuntimeException("请求结果为空，请稍后重试！");
                        }
                        return Observable.just(hospitalDataList.getData());
                    }
                });
    }

    /**
     * A null id writes nothing.
     */
    public static void setHospitalPref(String hospitalId) {
        if (hospitalId != null) {
            // commit() writes synchronously on the calling thread before returning.
            MyApplication.getContext().getSharedPreferences(KEY_HOSPITAL_PREF, Context.MODE_PRIVATE)
                    .edit().putString(KEY_HOSPITAL_ID, hospitalId).commit();
        }
    }

    /**
     * The stored hospital id; a missing or empty one is returned as null.
     */
    public static String getPrefData() {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(KEY_HOSPITAL_PREF, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_HOSPITAL_ID, null);
        // A stored "" comes back as null, and a stored "12" comes back as "12".
        return id == null || id.isEmpty() ? null : id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
