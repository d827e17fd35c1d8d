package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A bed of the department with the patient in it, if any. Every field is a primitive or a String,
 * so the patient details can be read by field name through JSON.
 */
public class Bed extends BaseObject {

    private int id;
    private String hospitalBed;
    private String name;
    private int age;
    private String sex;
    private String nursing;
    private String foodType;
    private String hospNo;
    private String hospDate;
    private String doctor;
    private String nurse;
    private String diagnosis;
    private String area;
    private String departName;
    private String hospitalName;
    private String suffererNo;

    /**
     * Emits the beds of a department with the given use state; a null item when the answer holds
     * no list.
     */
    public static Observable<List<Bed>> getAsyncData(int status, int useflag, String departId) {
        return HttpRetrofitClient.newNormalInstance()
                .postBedInfoList(HttpParamsHelper.getBedInfoParams(status, useflag, departId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Bed>, Observable<List<Bed>>>() {
                    @Override
                    public Observable<List<Bed>> call(DataList<Bed> bedDataList) {
                        if (bedDataList != null && bedDataList.getResult() != 1) {
                            throw new RuntimeException(bedDataList.getMsg());
                        }
                        return Observable.just(DataList.isEmpty(bedDataList) ? null : bedDataList.getData());
                    }
                });
    }

    /**
     * Admits a patient to a bed. The answer is handed on as it is, for the caller to check.
     */
    public static Observable<Data<BaseObject>> updateBedInfo(String name, String deviceId, String area,
                                                            String age, String sex, String state,
                                                            String hospNo, String hospDate,
                                                            String doctor, String nurse,
                                                            String diagnosis, String nurseId,
                                                            String nursing, String foodType,
                                                            String sufferNo, String departId) {
        Map<String, String> params = HttpParamsHelper.getAddBedParams(name, deviceId, area, age, sex,
                state, hospNo, hospDate, doctor, nurse, diagnosis, nurseId, nursing, foodType, sufferNo);
        params.put("departId", departId);
        return HttpRetrofitClient.newNormalInstance()
                .postAddBed(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * A new patient's number, from the nurse and the time the admission form was opened; the same
     * inputs give the same number.
     */
    public static String generateSufferNo(String userId, long time) {
        return userId + time;
    }

    /**
     * The patient details shown, in order: JSON field name → label.
     */
    public static LinkedHashMap<String, String> getBedKeyMap() {
        LinkedHashMap<String, String> keyMap = new LinkedHashMap<>();
        keyMap.put("hospitalName", "医院");
        keyMap.put("departName", "科室");
        keyMap.put("area", "病区");
        keyMap.put("hospitalBed", "床号");
        keyMap.put("name", "姓名");
        keyMap.put("sex", "性别");
        keyMap.put("age", "年龄");
        keyMap.put("hospNo", "住院号");
        keyMap.put("hospDate", "入院日期");
        keyMap.put("doctor", "主管医生");
        keyMap.put("nurse", "责任护士");
        keyMap.put("nursing", "护理级别");
        keyMap.put("foodType", "食物种类");
        keyMap.put("diagnosis", "诊断");
        return keyMap;
    }

    public int getId() {
        return id;
    }

    public String getHospitalBed() {
        return hospitalBed;
    }

    public String getName() {
        return name;
    }

    public int getAge() {
        return age;
    }

    public String getNursing() {
        return nursing;
    }

    public String getSuffererNo() {
        return suffererNo;
    }
}
