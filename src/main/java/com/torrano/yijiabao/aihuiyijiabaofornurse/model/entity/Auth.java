/*
 * Holds a nurse's identity verification record and moves it between the server, a
 * SharedPreferences cache and display text. authNurse submits the verification details and, on
 * success, chains into getAuthInfo, which fetches the record, validates it and caches it unless
 * its state is STATE_NO_AUTH. getPrefData and setPrefData read and write a single JSON copy under
 * one key, so only the latest saved record is kept. parseState turns the three state codes into
 * label text, and getAuthKeyMap pairs field names with Chinese labels in a fixed order.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;

import java.util.LinkedHashMap;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Auth extends BaseObject {
	private String age;
	private String cityDesc;
	private String departName;
	private String hospName;
	private String name;
	private String provinceDesc;
	private String authenticationState;
	private String cityId;
	private String departmentId;
	private String hospitalId;
	private String id;
	private String provinceId;
	/**
	 * State codes compared against authenticationState; parseState and getAuthInfo depend on these
	 * exact string values.
	 */
	public static final String STATE_NO_AUTH = "40";
	public static final String STATE_AUTH_ING = "41";
	public static final String STATE_AUTH = "42";
	/**
	 * Single key inside the KEY_AUTH_PREF file, so each setPrefData call replaces the record
	 * stored before it.
	 */
	private static final String KEY_AUTH = "KEY_AUTH";
	private static final String KEY_AUTH_PREF = "KEY_AUTH_PREF";

	public Auth(){

	}

	public Auth (String age, String cityDesc, String departName, String hospName,
	             String name, String provinceDesc, String authenticationState) {
		this.age = age;
		this.cityDesc = cityDesc;
		this.departName = departName;
		this.hospName = hospName;
		this.name = name;
		this.provinceDesc = provinceDesc;
		this.authenticationState = authenticationState;
	}

	public static LinkedHashMap<String, String> getAuthKeyMap(){
		// LinkedHashMap keeps insertion order, so iteration yields province, city, unit,
		// department, real name and age in that order; each key matches an Auth field name.
		LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
		keyMap.put("provinceDesc", "省");
		keyMap.put("cityDesc", "市");
		keyMap.put("hospName", "单位");
		keyMap.put("departName", "科室");
		keyMap.put("name", "真实姓名");
		keyMap.put("age", "年龄");
		return keyMap;
	}

	public static Observable<Auth> authNurse (final String id, final String hospitalid,
	                                          final String departmentId, String authenticationState,
	                                          String name, String age){
		return HttpRetrofitClient.newNormalInstance()
				.postAuthNurse(HttpParamsHelper.getAuthNurseParams(
						id, hospitalid, departmentId, authenticationState, name, age
				))
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<Data<BaseObject>, Observable<Auth>>() {
					@Override
					public Observable<Auth> call(
							Data<BaseObject> baseObjectData) {
						// Any result other than 1 fails with a fixed message; the server's own msg
						// is not passed on here.
						if (baseObjectData == null || baseObjectData.getResult() != 1) {
							throw new RuntimeException("认证失败，请修改后重试！");
						}
						// Re-fetches with the same id so subscribers get the record as the server
						// now holds it, which also refreshes the cache.
						return Auth.getAuthInfo(id);
					}
				});
	}

	public static Observable<Auth> getAuthInfo (final String nurseId){
		return HttpRetrofitClient.newNormalInstance()
				.postGetAuthInfo(HttpParamsHelper.getAuthInfoParams(nurseId))
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<DataList<Auth>, Observable<Auth>>() {
					@Override
					public Observable<Auth> call(
							DataList<Auth> authDataList) {
						// A missing list, a result other than 1 and a zero-size list all fail with
						// the same message.
						if (DataList.isEmpty(authDataList) || authDataList.getResult() != 1
								|| authDataList.getData().size() <= 0) {
							throw new RuntimeException("认证信息请求为空，请稍后重试");
						}
						// Only the first element is used; any further records in the list are
						// ignored.
						Auth auth = authDataList.getData().get(0);
						if (auth.getAuthenticationState() == null) {
							throw new RuntimeException("认证信息请求出错，请稍后重试");
						}
						// An unverified record is not cached, so any record cached earlier stays
						// in place.
						if (!auth.getAuthenticationState().equals(Auth.STATE_NO_AUTH)) {
							Auth.setPrefData(auth);
						}
						return Observable.just(auth);
					}
				});
	}

	public static Auth getPrefData (){
		SharedPreferences sp = MyApplication.getContext().getSharedPreferences(KEY_AUTH_PREF, Context.MODE_PRIVATE);
		String authStr = sp.getString(KEY_AUTH, null);
		// Returns null when nothing or an empty string is stored, so callers must handle a null
		// Auth.
		if (authStr != null && !authStr.isEmpty()) {
			return Util.getGson().fromJson(authStr, Auth.class);
		} else {
			return null;
		}
	}

	public static void setPrefData (Auth auth){
		if(auth != null) {
			Editor editor = MyApplication.getContext().getSharedPreferences(KEY_AUTH_PREF, Context.MODE_PRIVATE).edit();
			String authStr = Util.getGson().toJson(auth);
			editor.putString(KEY_AUTH, authStr);
			editor.commit();
		}
	}

	public static String parseState (String state){
		// A null state reads the same as STATE_NO_AUTH; an unknown code gives an empty string
		// rather than an error.
		if (state == null || state.equals(STATE_NO_AUTH)) {
			return "认 证";
		} else if (state.equals(STATE_AUTH_ING)) {
			return "认证中";
		} else if (state.equals(STATE_AUTH)) {
			return "已认证";
		} else {
			return "";
		}
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getCityDesc() {
		return cityDesc;
	}

	public void setCityDesc(String cityDesc) {
		this.cityDesc = cityDesc;
	}

	public String getDepartName() {
		return departName;
	}

	public void setDepartName(String departName) {
		this.departName = departName;
	}

	public String getHospName() {
		return hospName;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProvinceDesc() {
		return provinceDesc;
	}

	public void setProvinceDesc(String provinceDesc) {
		this.provinceDesc = provinceDesc;
	}

	public String getAuthenticationState() {
		return authenticationState;
	}

	public void setAuthenticationState(String authenticationState) {
		this.authenticationState = authenticationState;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

}
