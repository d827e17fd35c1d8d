/*
 * Loads a list of City records for an id from the server and remembers a chosen province id and
 * city id in SharedPreferences. getAsyncData fails on a missing or empty list, so subscribers only
 * receive a non-empty list. setProvincePref files an id under the province key when superId equals
 * TYPE_PROVINCE and under the city key otherwise, and getPrefData reads either key back by name.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class City extends BaseObject {
    /**
     * superId value that makes setProvincePref store a province id; any other value, null
     * included, stores a city id.
     */
    public static final String TYPE_PROVINCE = "1";

    private int id;
    private String name;
    private int pid;
    private Object remark;
    private Object key;
    private int status;
    private Object ord;

    public static Observable<List<City>> getAsyncData (String id){
        return HttpRetrofitClient.newNormalInstance()
                .postCityInfoList(HttpParamsHelper.getCityParams(id))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<City>, Observable<List<City>>>() {
                    @Override
                    public Observable<List<City>> call(DataList<City> cityDataList) {
                        if (DataList.isEmpty(cityDataList)){
                            throw new RuntimeException("请求结果为空，请稍后重试！");
                        }
                        List<City> cityList = cityDataList.getData();
                        // A missing response and a zero-size list fail with the same message.
                        if (cityList.size() <= 0) {
                            throw new RuntimeException("请求结果为空，请稍后重试！");
                        }
                        return Observable.just(cityList);
                    }
                });
    }
    /**
     * File name shared by the two keys below; setProvincePref writes to it and getPrefData reads
     * from it.
     */
    public static final String KEY_CITY_ID_PREF = "KEY_PROVINCE_ID_PREF";
    public static final String KEY_PROVINCE_ID = "KEY_PROVINCE_ID";
    public static final String KEY_CITY_ID = "KEY_CITY_ID";
    public static void setProvincePref(String superId, String cityId){
        // A null cityId writes nothing, so the id stored earlier stays.
        if(cityId != null) {
            Editor editor = MyApplication.getContext().getSharedPreferences(KEY_CITY_ID_PREF, Context.MODE_PRIVATE).edit();
            // Calling equals on the constant keeps a null superId from throwing; it simply falls
            // through to the city key.
            if (TYPE_PROVINCE.equals(superId)) {
                editor.putString(KEY_PROVINCE_ID, cityId);
            } else {
                editor.putString(KEY_CITY_ID, cityId);
            }
            editor.commit();
        }
    }

    /**
     * type should be KEY_PROVINCE_ID or KEY_CITY_ID; an unset key returns null, and a stored empty
     * string is also returned as null.
     */
    public static String getPrefData (String type){
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(KEY_CITY_ID_PREF, Context.MODE_PRIVATE);
        String id = sp.getString(type, null);
        if (id != null && !id.isEmpty()) {
            return id;
        } else {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getOrd() {
        return ord;
    }

    public void setOrd(Object ord) {
        this.ord = ord;
    }
}
