/*
 * Fetches dictionary entries of one type from the server and caches the whole response on the
 * device under that type's key. getAsyncData posts the key and runs the request on the io
 * scheduler. A usable response is first stored through setPrefData and then its entry list is
 * emitted; any other response emits null. getPrefData reads the cached response back by the same
 * key, so a list from an earlier successful fetch can be shown without a request. It returns null
 * when nothing was stored or the stored list has no entries.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Dict extends BaseObject{

    /**
     * Dictionary type keys; each one is sent to the server as the query and also used as the
     * preference key that caches that type's response.
     */
    public static final String TYPE_NURSING = "NURSING_LEVEL_KEY";
    public static final String TYPE_FOOD_TYPE = "FOOD_TYPE_KEY";
    /**
     * Name of the single preference file that holds every cached dictionary response, one entry
     * per type key.
     */
    private static final String KEY_DICT_PREF = "key_dict";

    private int id;

    /**
     * Typed Object, so the value carries no fixed type and callers check its runtime type before
     * casting; the same holds for ord and crtid.
     */
    private Object code;

    private String value;

    private String key;

    private int pid;

    private String remark;

    private Object ord;

    private long crttime;

    private Object crtid;

    private int state;

    public static Observable<List<Dict>> getAsyncData(final String key){

        return HttpRetrofitClient
                .newNormalInstance()
                .postDictInfoList(HttpParamsHelper.getDictParams(key))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Dict>, Observable<List<Dict>>>() {
                    @Override
                    public Observable<List<Dict>> call(DataList<Dict> dictDataList) {
                        // All three checks must pass for the list to be cached and emitted. A
                        // result other than 1 or a zero-length list emits null rather than an
                        // error, so subscribers must handle a null list.
                        if(!DataList.isEmpty(dictDataList) && dictDataList.getResult() == 1 && dictDataList.getData().size() > 0){
                            // The cache is written before the list is emitted, so getPrefData(key)
                            // already returns this response when subscribers receive it.
                            setPrefData(dictDataList,key);
                            return Observable.just(dictDataList.getData());
                        }else{
                            return Observable.just(null);
                        }
                    }
                });
    }

    public static void setPrefData(DataList<Dict> dictDataList,String key){

        if(dictDataList!=null){

            SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(KEY_DICT_PREF,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            // The whole DataList wrapper is serialised, not just the entries, so getPrefData can
            // parse it back into the same generic type.
            String dictListsStr = Util.getGson().toJson(dictDataList);
            editor.putString(key,dictListsStr);
            // commit writes synchronously; when reached from getAsyncData this runs on the io
            // thread.
            editor.commit();
        }
    }

    public static DataList<Dict> getPrefData(String key){

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(KEY_DICT_PREF,Context.MODE_PRIVATE);
        // A null default marks a key that was never stored.
        String dictListsStr = preferences.getString(key,null);

        DataList<Dict> dictDataList = null;
        if(dictListsStr!=null && !dictListsStr.isEmpty()) {
            dictDataList = Util.getGson().fromJson(dictListsStr, new TypeToken<DataList<Dict>>() {}.getType());

            // A stored response with no entries counts as no cache. getAsyncData never stores one,
            // but a direct call to setPrefData can.
            if(dictDataList.getData().size()==0){
                dictDataList = null;
            }
        }

        return dictDataList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getCode() {
        return code;
    }

    public void setCode(Object code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getOrd() {
        return ord;
    }

    public void setOrd(Object ord) {
        this.ord = ord;
    }

    public long getCrttime() {
        return crttime;
    }

    public void setCrttime(long crttime) {
        this.crttime = crttime;
    }

    public Object getCrtid() {
        return crtid;
    }

    public void setCrtid(Object crtid) {
        this.crtid = crtid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
