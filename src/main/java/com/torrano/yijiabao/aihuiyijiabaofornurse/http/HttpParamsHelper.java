/*
 * Builds the request parameter maps for the HTTP endpoints, one static method per request, each
 * returning a fresh HashMap keyed by the server's field names. Numeric arguments are turned into
 * text with + "". Some builders rename their arguments, for example a phone sent as "account" or a
 * patient number as "suffererNo". A few add or drop keys by rule: a default value, keys sent only
 * when an argument is set, or a comma-joined list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AndroidRomUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;

import java.util.HashMap;
import java.util.Map;

public class HttpParamsHelper {

    /**
     * Sent as the "type" value by the registration, login and password-change builders.
     */
    private static String TYPE_NURSE = "3";

    public static Map<String, String> getSMSParams(String phone, int purpose) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // For example, purpose 2 is sent as "2".
        params.put("purpose", purpose + "");
        return params;
    }

    public static Map<String, String> getHaveUserParams(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        return params;
    }

    public static Map<String, String> getRegisterParams(String phone, String pwd,
                                                        String name, String verificationStr) {
        Map<String, String> params = new HashMap<>();
        // The phone is sent as "account" and the verification text as "code", with type fixed to
        // TYPE_NURSE.
        params.put("account", phone);
        params.put("password", pwd);
        params.put("name", name);
        params.put("type", TYPE_NURSE);
        params.put("code", verificationStr);
        return params;
    }

    public static Map<String, String> getLoginParams(String account, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", pwd);
        params.put("type", TYPE_NURSE);
        // These three device values come from utility calls made each time the map is built;
        // nothing is cached here.
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());
        params.put("androidId", Util.getAndroidId());
        return params;
    }

    public static Map<String, String> getVerifySMSParams(String phone, String codeStr) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", codeStr);
        return params;
    }

    public static Map<String, String> getModifyPwdParams(String phone, String pwd, String code) {
        Map<String, String> params = new HashMap<>();
        // Same keys as registration minus the name: the phone again goes in as "account".
        params.put("account", phone);
        params.put("password", pwd);
        params.put("code", code);
        params.put("type", TYPE_NURSE);
        return params;
    }

    public static Map<String, String> getBedInfoParams(int status, int useflag,String departId){
        Map<String, String> params = new HashMap<>();
        // Both ints become text, and departId is sent under the key "depart".
        params.put("status", status+"");
        params.put("useflag", useflag+"");
        params.put("depart", departId);
        return params;
    }

    public static Map<String, String> getDictParams(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        return params;
    }

    public static Map<String, String> getNurseCardParams(String userId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", userId);
        // The type is added only when negative, so -1 is sent as "-1", while 0 or any positive
        // type leaves the key out and only nurseId is sent.
        if (type < 0) {
            params.put("type", type + "");
        }
        return params;
    }

    public static Map<String, String> getNurseSignParams(String userId, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", userId);
        // Unlike getNurseCardParams, this builder sends the type for every value.
        params.put("type", type + "");
        return params;
    }

    public static Map<String, String> getOrderBedParams(String name, String sex, String date, String nurseId) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("sex", sex);
        // The date text is passed through unchanged under "reserveDate"; no format is applied
        // here.
        params.put("reserveDate", date);
        params.put("nurseId", nurseId);
        return params;
    }

    public static Map<String, String> getAddBedParams(String name, String deviceId, String area,
                                                      String age, String sex, String state,
                                                      String hospNo, String hospDate,
                                                      String doctor, String nurse,
                                                      String diagnosis, String nurseId,
                                                      String nursing, String foodType, String sufferNo) {
        // All fifteen arguments are put as given, nulls included, with no checks.
        Map<String, String> params = new HashMap<>();
        params.put("name",  name);
        params.put("deviceId", deviceId);
        params.put("area", area);
        params.put("age", age);
        params.put("sex", sex);
        params.put("state", state);
        params.put("hospNo", hospNo);
        params.put("hospDate", hospDate);
        params.put("doctor", doctor);
        params.put("nurse", nurse);
        params.put("diagnosis", diagnosis);
        params.put("nurseId", nurseId);
        params.put("nursing", nursing);
        params.put("foodType", foodType);
        // The argument sufferNo goes under the key "suffererNo".
        params.put("suffererNo", sufferNo);
        return params;
    }

    public static Map<String, String> getOrderBedInfoParams(String departId) {
        Map<String, String> params = new HashMap<>();
        params.put("departId", departId);
        return params;
    }

    public static Map<String, String> getArrangeInfoListParams(String userId, int week) {
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", userId);
        // The int becomes text under "weekFlag", so week 0 is sent as "0"; no range is checked.
        params.put("weekFlag", week + "");
        return params;
    }

    public static Map<String, String> getUpdateArrange(String id, String nurseId, String configId, String state, String scheduDate) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("nurseId", nurseId);
        params.put("configId", configId);
        params.put("state", state);
        params.put("scheduDate", scheduDate);
        return params;
    }

    public static Map<String, String> getClassConfigParams(String hospitalId) {
        Map<String, String> params = new HashMap<>();
        params.put("hospId", hospitalId);
        return params;
    }

    public static Map<String, String> getCityParams(String id) {
        Map<String, String> params = new HashMap<>();
        // A null id is sent as pid "1"; any other id, empty text included, passes through as is.
        params.put("pid", id == null ? "1" : id);
        return params;
    }

    public static Map<String, String> getHospitalParams(String cityId) {
        Map<String, String> params = new HashMap<>();
        params.put("cityId", cityId);
        // These three keys are put with null values, so the map always holds four entries.
        params.put("agentId", null);
        params.put("provinceId", null);
        params.put("hospId", null);
        return params;
    }

    public static Map<String, String> getDepartParams(String hospitalId) {
        Map<String, String> params = new HashMap<>();
        params.put("hospId", hospitalId);
        return params;
    }

    public static Map<String, String> getAuthNurseParams(String userId, String hospitalid,
                                                         String departmentId, String authenticationState,
                                                         String name, String age) {
        Map<String, String> params = new HashMap<>();
        // userId goes under "id" and hospitalid under "hospitalId"; the other four keep their
        // names.
        params.put("id", userId);
        params.put("hospitalId", hospitalid);
        params.put("departmentId", departmentId);
        params.put("authenticationState", authenticationState);
        params.put("name", name);
        params.put("age", age);
        return params;
    }

    public static Map<String, String> getAuthInfoParams(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        return params;
    }

    public static Map<String, String> getGoodsListParams(String scoreType) {
        Map<String, String> params = new HashMap<>();
        params.put("type", scoreType);
        return params;
    }

    public static Map<String, String> getSendMessage(String id, String content, String type,
                                                     String nurseId, String state,
                                                     String sufferNo, String departId) {
        Map<String, String> params = new HashMap<>();
        // A null id leaves the key out, while every other key is put even when its value is null;
        // state is sent as "sendState".
        if (id != null) {
            params.put("id", id);
        }
        params.put("nurseId", nurseId);
        params.put("content", content);
        params.put("type", type);
        params.put("sendState", state);
        params.put("suffererNo", sufferNo);
        params.put("departId", departId);
        return params;
    }

    public static Map<String, String> getMessageParams(String id, String nurseId,
                                                       String type, String departId) {
        Map<String, String> params = new HashMap<>();
        // With an id, only that id is sent and the other three arguments are ignored; without one,
        // the type, nurse and department values are sent instead.
        if (id != null) {
            params.put("id", id);
        } else {
            params.put("infoType", type);
            params.put("nurseId", nurseId);
            params.put("departId", departId);
        }
        return params;
    }

    public static Map<String, String> getPatientMessageParams(String nurseId, String patientId,
                                                              String type) {
        Map<String, String> params = new HashMap<>();
        // type is sent as "infoType" and patientId as "suffererNo".
        params.put("infoType", type);
        params.put("nurseId", nurseId);
        params.put("suffererNo", patientId);
        return params;
    }

    public static Map<String, String> getSendMessageNotifyParams(String suffererNo,String... infoType) {
        Map<String, String> params = new HashMap<>();
        String infoTypes = "";
        // Joins the types with commas, so ("1", "3") gives "1,3" and no types gives "". An empty
        // first entry leaves the text empty, so ("", "2") gives "2" rather than ",2".
        for(String s :infoType){
            if(infoTypes.length()<=0){
                infoTypes = s;
            }else{
                infoTypes = infoTypes +","+s;
            }
        }
        params.put("infoType",infoTypes);
        params.put("suffererNo",suffererNo);
        return params;
    }
}
