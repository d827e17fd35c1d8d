/*
 * Handles account checks, registration and login, and keeps the last login response on the device.
 * userRegister posts the registration; on success it chains into userLogin with the same phone and
 * password, so its subscriber receives the logged-in User. userLogin caches the entire Data<User>
 * response through setPrefData before emitting the user, and getPrefData later reads that cache
 * back. existUser is independent: it emits the server's payload, or null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.google.gson.reflect.TypeToken;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class User extends BaseObject {

    /**
     * One preference file with one key holds the login response, so each successful login
     * overwrites the previous one.
     */
    private static final String KEY_USER_PREF = "user_pref";
    private static final String KEY_USER_DATA = "user_data";

    private String account;
    /**
     * Fields typed Object carry no fixed type from the JSON, so callers check the runtime type
     * before casting.
     */
    private Object age;
    private Object agentId;
    private Object birthdate;
    private int cid;
    private String code;
    private String credentialsSalt;
    private long crtTime;
    private Object did;
    private Object email;
    private Object hospitalId;
    private int id;
    private int locked;
    private String name;
    private Object password;
    private Object phone;
    private Object photo;
    private Object remarks;
    private Object sex;
    private Object token;
    private int type;

    /**
     * The payload is emitted untyped. A non-1 result, a null payload and a null response all emit
     * null, so a null value does not show which of these happened.
     */
    public static Observable<Object> existUser(String phone){
        return HttpRetrofitClient
                .newConsumerInstance()
                .postExistConsumer(HttpParamsHelper.getHaveUserParams(phone))
                .subscribeOn( Schedulers.io() )
                .flatMap(new Func1<Data<Object>, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Data<Object> objectData) {
                        if(objectData==null || objectData.getResult()!=1 || objectData.getData()==null){
                            return Observable.just(null);
                        }else{
                            return Observable.just(objectData.getData());
                        }
                    }
                });
    }

    /**
     * phone and pwd are final because the anonymous function reuses them for the follow-up login.
     * The cookie is given only to the registration client; userLogin builds its client without it.
     */
    public static Observable<User> userRegister(final String phone, final String pwd,String name,String code,String cookie){
        return HttpRetrofitClient
                .newConsumerInstance(cookie)
                .postConsumerRegister(HttpParamsHelper.getRegisterParams(phone,pwd,name,code))
                .subscribeOn( Schedulers.io() )
                .flatMap(new Func1<Data<Object>, Observable<User>>() {
                    @Override
                    public Observable<User> call(Data<Object> objectData) {
                        // Only the result code decides success; the registration payload itself is
                        // discarded.
                        if(objectData != null && objectData.getResult()==1){
                            // log in right after a successful registration
                            return userLogin(phone,pwd);
                        }else{
                            // The reason is the server's msg, or a fixed text when there is no
                            // response at all.
                            throw new RuntimeException("注册失败：" + (objectData==null?"没有返回值":objectData.getMsg()));
                        }
                    }
                });
    }

    /**
     * No subscribeOn is applied here, so the request runs on the subscribing thread. When reached
     * through userRegister's flatMap, that thread is already the io scheduler.
     */
    public static Observable<User> userLogin(String phone, String pwd){
        return HttpRetrofitClient
                .newConsumerInstance()
                .postConsumerLogin(HttpParamsHelper.getLoginParams(phone,pwd))
                .flatMap(new Func1<Data<User>, Observable<User>>() {
                    @Override
                    public Observable<User> call(Data<User> userData) {
                        // The response is cached on result 1 even if its user is missing;
                        // getPrefData then treats that cache entry as empty.
                        if(userData!=null && userData.getResult() == 1){
                            setPrefData(userData);
                            return Observable.just(userData.getData());
                        }else{
                            // A null response gives a message with an empty reason.
                            throw new RuntimeException("登录失败，错误原因：" + (userData==null?"":userData.getMsg()));
                        }
                    }
                });
    }

    /**
     * The whole wrapper is serialised, so getPrefData can parse it back with the matching
     * Data<User> type.
     */
    public static void setPrefData(Data<User> userData){
        if(userData != null){
            SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(KEY_USER_PREF,Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            String userStr = Util.getGson().toJson(userData);
            editor.putString(KEY_USER_DATA,userStr);
            // commit writes synchronously, so the cache is in place before userLogin emits the
            // user.
            editor.commit();
        }
    }

    /**
     * Returns the cached login response, or null if none was stored, the stored string is empty,
     * or it holds no user or a user with no name.
     */
    public static Data<User> getPrefData(){

        SharedPreferences preferences = MyApplication.getContext().getSharedPreferences(KEY_USER_PREF,Context.MODE_PRIVATE);
        String userStr = preferences.getString(KEY_USER_DATA,null);

        Data<User> userData = null;
        if(userStr != null && !userStr.isEmpty()){
            // The anonymous TypeToken subclass keeps the generic parameter, so the payload is
            // rebuilt as a User rather than left as a generic map.
            userData = Util.getGson().fromJson(userStr,new TypeToken<Data<User>>(){}.getType());
            if(userData.getData() == null || userData.getData().getName()==null){
                userData = null;
            }
        }
        return userData;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getAgentId() {
        return agentId;
    }

    public void setAgentId(Object agentId) {
        this.agentId = agentId;
    }

    public Object getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Object birthdate) {
        this.birthdate = birthdate;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCredentialsSalt() {
        return credentialsSalt;
    }

    public void setCredentialsSalt(String credentialsSalt) {
        this.credentialsSalt = credentialsSalt;
    }

    public long getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(long crtTime) {
        this.crtTime = crtTime;
    }

    public Object getDid() {
        return did;
    }

    public void setDid(Object did) {
        this.did = did;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public Object getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(Object hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getPassword() {
        return password;
    }

    public void setPassword(Object password) {
        this.password = password;
    }

    public Object getPhone() {
        return phone;
    }

    public void setPhone(Object phone) {
        this.phone = phone;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public Object getRemarks() {
        return remarks;
    }

    public void setRemarks(Object remarks) {
        this.remarks = remarks;
    }

    public Object getSex() {
        return sex;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public Object getToken() {
        return token;
    }

    public void setToken(Object token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
