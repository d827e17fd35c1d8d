/*
 * Loads a nurse's weekly shift arrangements from the server, pads them to seven days and caches
 * each week in SharedPreferences. getClassConfigData first fetches and stores the hospital's class
 * configurations and then chains into getArrangeList. updateArrange posts one change and also
 * chains into getArrangeList, so both end by emitting a fresh week list. getArrangeList passes the
 * response through fillDate and writes the result under the week's first date before emitting it.
 * getPrefData reads that cache and, when nothing is stored, builds and saves a default week
 * instead; network work is subscribed on the io scheduler and failures reach subscribers as
 * RuntimeException.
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class Arrange extends BaseObject{

	public static final int TYPE_LAST_WEEK = -1;
	public static final int TYPE_THIS_WEEK = 0;
	public static final int TYPE_NEXT_WEEK = 1;

	/**
	 * TYPE_DAY_CLASS is the type given to each entry that fillDate creates for a date the server
	 * returned nothing for.
	 */
	public static final int TYPE_DAY_CLASS = 36;
	public static final int TYPE_NOON_CLASS = 37;
	public static final int TYPE_NIGHT_CLASS = 38;

	private String id;
	private int nurseId;
	private int configId;
	private int type;
	private int startHour;
	private int endHour;
	private int overtimePay;
	private int state;
	private String scheduDate;
	private long createDate;
	private String week;

	/**
	 * Name of the SharedPreferences file; inside it each week is stored under that week's first
	 * date string.
	 */
	private static final String KEY_ARRANGE_PREF = "key_arrange_pref";

	/**
	 * Sets only the fields fillDate needs for a default day; id, configId, hours, state and
	 * createDate keep their Java defaults (null or 0) unless setters or Gson fill them.
	 */
	public Arrange (int nurseId, int overtimePay, String scheduDate, int type, String week){
		this.nurseId = nurseId;
		this.overtimePay = overtimePay;
		this.scheduDate = scheduDate;
		this.type = type;
		this.week = week;
	}

	public static Observable<List<Arrange>> getClassConfigData (String hospitalId,
	                                                           final String nurseId, final int week) {
		return HttpRetrofitClient.newNormalInstance()
				.postClassConfig(HttpParamsHelper.getClassConfigParams(hospitalId))
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<DataList<ClassConfig>, Observable<List<Arrange>>>() {
					@Override
					public Observable<List<Arrange>> call(
							DataList<ClassConfig> classConfigDataList) {
						// An empty config list aborts the chain with an error, so the arrangement
						// list is never fetched unless class configs were stored first.
						if (DataList.isEmpty(classConfigDataList)) {
							throw new RuntimeException("班次信息请求出错，请稍后重试！");
						}
						// Configs are stored before getArrangeList runs, so they are already in
						// place when the week list reaches the subscriber.
						ClassConfig.setPrefData(classConfigDataList);
						return Arrange.getArrangeList(nurseId, week);
					}
				});
	}

	public static Observable<List<Arrange>> updateArrange (final String id,
	                                                      final String nurseId, String configId,
	                                                      String state, String scheduDate, final int weekFlag){
		return HttpRetrofitClient.newNormalInstance()
				.postAddArrange(HttpParamsHelper.getUpdateArrange(id, nurseId, configId, state, scheduDate))
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<Data<BaseObject>, Observable<List<Arrange>>>() {
					@Override
					public Observable<List<Arrange>> call(
							Data<BaseObject> baseObjectData) {
						// Only a result of 1 counts as success; otherwise the server's msg becomes
						// the error, or a fixed message when the response itself is null.
						if(baseObjectData == null || baseObjectData.getResult() != 1){
							throw new RuntimeException((baseObjectData == null) ? "请求结果为空，请稍后重试！" : baseObjectData.getMsg());
						}
						// Reloads the week given by weekFlag so the subscriber receives the list
						// as it stands after the update rather than just a success flag.
						return Arrange.getArrangeList(nurseId,weekFlag);
					}
				});
	}

	public static Observable<List<Arrange>> getArrangeList (final String nurseId, final int week) {
		return HttpRetrofitClient.newNormalInstance()
				.postArrangeInfoList(HttpParamsHelper.getArrangeInfoListParams(nurseId, week))
				.subscribeOn(Schedulers.io())
				.flatMap(new Func1<DataList<Arrange>, Observable<List<Arrange>>>() {
					@Override
					public Observable<List<Arrange>> call(
							DataList<Arrange> arrangeDataList) {
						List<Arrange> arrangeList;
						// A missing, empty or zero-size response still yields a full week of
						// default entries instead of an error.
						if (DataList.isEmpty(arrangeDataList)
								|| arrangeDataList.getData().size() <= 0) {
							arrangeList = fillDate(null, week);
						} else {
							arrangeList = fillDate(
									arrangeDataList.getData(), week);
						}
						List<String> dayList = Util.getDayRangeOfWeek(week);
						// The week's first date string is the cache key, so getPrefData must be
						// called with the same string to read this week back; each fetch replaces
						// the copy stored before.
						setPrefData(dayList.get(0), arrangeList);
						return Observable.just(arrangeList);
					}
				});
	}

	/**
	 * 将获取到的班次信息填充到一周七天中，保证不因缺省数据影响周日显示
	 */
	private static List<Arrange> fillDate (List<Arrange> arrangeList, int weekFlag){
		List<Arrange> weekList = new ArrayList<>();
		// Util.getDayRangeOfWeek and Constants.weekName must each hold at least seven entries,
		// since both are indexed 0 to 6 below.
		List<String> dayList = Util.getDayRangeOfWeek(weekFlag);
		boolean isExist = false;
		if (arrangeList == null) {
			for (int i = 0; i < 7; i ++) {
				weekList.add(
						new Arrange(6, 10, dayList.get(i),
								TYPE_DAY_CLASS, Constants.weekName.get(i)));
			}
		} else {
			// For each of the seven dates, the first server entry whose scheduDate equals it wins;
			// later duplicates and entries whose dates match none of the seven are dropped.
			// Example: entries for the 2nd and 4th dates of dayList land at indexes 1 and 3, and
			// the other five slots get default TYPE_DAY_CLASS entries, so the list keeps dayList
			// order and has seven items.
			for (int i = 0; i < 7; i ++) {
				String day = dayList.get(i);
				for (Arrange arrange : arrangeList) {
					if (arrange.getScheduDate().equals(day)) {
						isExist = true;
						weekList.add(arrange);
						break;
					}
				}
				if (!isExist) {
					weekList.add(
							new Arrange(6, 10, day, TYPE_DAY_CLASS, Constants.weekName.get(i)));
				}
				// Reset for each day so a match on one date does not suppress the default entry
				// for the next.
				isExist = false;
			}
		}
		return weekList;
	}

	public static List<Arrange> getPrefData (String arrangeListKey, int weekFlag){
		SharedPreferences sp = MyApplication.getContext().getSharedPreferences(KEY_ARRANGE_PREF, Context.MODE_PRIVATE);
		String arrangeListsStr = sp.getString(arrangeListKey, null);
		List<Arrange> arrangeLists;
		// An empty stored string is treated the same as a missing one.
		if (arrangeListsStr != null && !arrangeListsStr.isEmpty()) {
			arrangeLists = Util.getGson().fromJson(arrangeListsStr, new TypeToken<List<Arrange>>(){}.getType());
		} else {
			arrangeLists = fillDate(null, weekFlag);
			// The generated default week is saved at once, so later reads with the same key return
			// it from the cache until getArrangeList overwrites it.
			setPrefData(arrangeListKey, arrangeLists);
		}
		return arrangeLists;
	}

	public static void setPrefData (String arrangeListKey, List<Arrange> arrangeList){
		// Null or empty lists are ignored, leaving any week already stored under the key
		// untouched; commit writes synchronously on the calling thread.
		if (arrangeList != null && arrangeList.size() != 0) {
			Editor editor = MyApplication.getContext().getSharedPreferences(KEY_ARRANGE_PREF, Context.MODE_PRIVATE).edit();
			String arrangeListsStr = Util.getGson().toJson(arrangeList);
			editor.putString(arrangeListKey, arrangeListsStr);
			editor.commit();
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getNurseId() {
		return nurseId;
	}

	public void setNurseId(int nurseId) {
		this.nurseId = nurseId;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStartHour() {
		return startHour;
	}

	public void setStartHour(int startHour) {
		this.startHour = startHour;
	}

	public int getEndHour() {
		return endHour;
	}

	public void setEndHour(int endHour) {
		this.endHour = endHour;
	}

	public int getOvertimePay() {
		return overtimePay;
	}

	public void setOvertimePay(int overtimePay) {
		this.overtimePay = overtimePay;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getScheduDate() {
		return scheduDate;
	}

	public void setScheduDate(String scheduDate) {
		this.scheduDate = scheduDate;
	}

	public long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(long createDate) {
		this.createDate = createDate;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
