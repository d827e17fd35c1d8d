/*
 * Builds full endpoint addresses by joining one of four fixed service hosts with a relative path.
 * Each public method calls a private base getter, which writes its constant into a static field
 * and returns it, and then appends the path. Nothing is cached or configurable at run time.
 * Several methods return identical addresses, and the CMS getter resolves to the same host as the
 * consumer getter.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

public class Urls {
    /**
     * Overwritten by the matching getter on every call and read only in that getter's return, so
     * each field holds just the last value returned.
     */
    private static String mNurseBaseUrl;
    private static String mAdvertBaseUrl;
    private static String mConsumerBaseUrl;
    private static String mUserBaseUrl;
    private static String mCmsBaseUrl;

    /**
     * The nurse host serves the department, hospital, user, schedule, device, dictionary, sufferer
     * and info endpoints below.
     */
    private static String getNurseBaseUrl() {
        mNurseBaseUrl = "http://nurse.backend.example/";
        return mNurseBaseUrl;
    }

    private static String getAdvertBaseUrl() {
        mAdvertBaseUrl = "http://advert.backend.example/";
        return mAdvertBaseUrl;
    }

    private static String getConsumerBaseUrl() {
        mConsumerBaseUrl = "http://consumer.backend.example/";
        return mConsumerBaseUrl;
    }

    private static String getCmsBaseUrl() {
         // Same host string as getConsumerBaseUrl, so getGoodsList resolves under the consumer
         // service.
         mCmsBaseUrl = "http://consumer.backend.example/";
        return mCmsBaseUrl;
    }

    private static String getUserBaseUrl() {
         // The user host is used only by feedback and wifiSearchOne.
         mUserBaseUrl = "http://user.backend.example/";
        return mUserBaseUrl;
    }

    public static String queryAdvertInfo() {
        return getAdvertBaseUrl() + "advertAPI/queryAdvertInfo";
    }

    /**
     * Returns the same address as getDepartList, so choosing one over the other does not change
     * the request.
     */
    public static String getDepartByHospId() {
        return getNurseBaseUrl() + "depart/search";
    }

    public static String getTmpList() {
        return getNurseBaseUrl() + "infotmp/queryTmp";
    }

    public static String searchDevice() {
        return getNurseBaseUrl() + "device/searchDevice";
    }

    public static String getNurseSms() {
        return getConsumerBaseUrl() + "interfaces/sms/sendNurse";
    }

    public static String login() {
        return getConsumerBaseUrl() + "interfaces/nurse/login";
    }

    /**
     * Same address as getNurseListByDeprtId: the user/search path on the nurse host.
     */
    public static String getAuthInfo() {
        return getNurseBaseUrl() + "user/search";
    }

    public static String validAccount() {
        return getConsumerBaseUrl() + "interfaces/nurse/validAccount";
    }

    public static String register() {
        return getConsumerBaseUrl() + "interfaces/nurse/register";
    }

    public static String getHospitalList() {
        return getNurseBaseUrl() + "hosp/search";
    }

    public static String getDepartList() {
        return getNurseBaseUrl() + "depart/search";
    }

    public static String authNurse() {
        return getNurseBaseUrl() + "user/edit";
    }

    public static String searchState() {
        return getNurseBaseUrl() + "suffererState/searchState";
    }

    public static String sendInfomation() {
        return getNurseBaseUrl() + "info/sendInfomation";
    }

    public static String sendInfo() {
        return getNurseBaseUrl() + "info/sendInfo";
    }

    public static String searchPushRecord() {
        return getNurseBaseUrl() + "info/search";
    }

    public static String checkVersionUpdate() {
        return getConsumerBaseUrl() + "interfaces/app/configApkapi_query";
    }

    public static String getTodayScore() {
        return getConsumerBaseUrl() + "scoreLog/consumerScoreLog_query";
    }

    public static String doSign() {
        return getConsumerBaseUrl() + "scoreLog/consumerScoreLog_save";
    }

    public static String authByQrCode() {
        return getNurseBaseUrl() + "user/scanCode";
    }

    public static String getClassType() {
        return getNurseBaseUrl() + "sconfig/search";
    }

    public static String getSchedule() {
        return getNurseBaseUrl() + "schedu/search";
    }

    public static String getGoodsList() {
        // The path has no folder prefix, so the result is the CMS host followed directly by
        // prodapi_query.shtml.
        return getCmsBaseUrl() + "prodapi_query.shtml";
    }

    public static String getScoreHistory() {
        // Same address as exchangeRecord.
        return getConsumerBaseUrl() + "scoreLog/consumerScoreLog_his";
    }

    public static String logout() {
        return getConsumerBaseUrl() + "nurseLog/logout";
    }

    public static String feedback() {
        return getUserBaseUrl() + "userFeedback/save";
    }

    public static String wifiSearchOne() {
        return getUserBaseUrl() + "wifi/searchOne";
    }

    public static String editSchedule() {
        return getNurseBaseUrl() + "schedu/edit";
    }

    public static String requestMonitor() {
        // Appended directly to the consumer host root with no interfaces/ segment, unlike login or
        // register.
        return getConsumerBaseUrl() + "nurseInsertPush";
    }

    public static String searchDictionary() {
        return getNurseBaseUrl() + "dict/searchDictionary";
    }

    public static String getNurseListByDeprtId() {
        return getNurseBaseUrl() + "user/search";
    }

    public static String editSufferer() {
        return getNurseBaseUrl() + "sufferer/editSufferer";
    }

    public static String exchangeRecord() {
        return getConsumerBaseUrl() + "scoreLog/consumerScoreLog_his";
    }

    public static String searchProd() {
        return getConsumerBaseUrl() + "prod/search";
    }

    public static String phoneOnlineOrder() {
        return getConsumerBaseUrl() + "phone/onlineorder";
    }
}
