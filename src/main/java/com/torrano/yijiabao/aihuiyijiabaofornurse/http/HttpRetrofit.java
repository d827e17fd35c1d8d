/*
 * Retrofit service description for the app's HTTP API. Each method posts to a path relative to the
 * base URL of the Retrofit instance that creates it. It sends its parameter map as the request
 * body through the Gson converter and returns a cold RxJava Observable that makes the request when
 * subscribed. Single results come wrapped in Data and lists in DataList, and endpoints that only
 * report an outcome use Object or BaseObject as the payload type. HttpRetrofitClient creates this
 * same interface against three base URLs, so which server answers a call depends on the instance
 * the caller picks.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.http;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.City;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.ClassConfig;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Depart;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Hospital;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface HttpRetrofit {

    /**
     * The path is relative and resolved against whichever base URL built this interface; .shtml
     * paths and slash-style paths such as dict/searchDictionary sit side by side.
     */
    @POST("sendSMS.shtml")
    Observable<Data<Object>> postSMS(@Body Map<String, String> params);

    @POST("existConsumer.shtml")
    Observable<Data<Object>> postExistConsumer(@Body Map<String, String> params);

    @POST("consumerRegister.shtml")
    Observable<Data<Object>> postConsumerRegister(@Body Map<String, String> params);

    /**
     * Login answers carry a User payload, unlike registration and the SMS calls, which use Object.
     */
    @POST("loginConsumer.shtml")
    Observable<Data<User>> postConsumerLogin(@Body Map<String, String> params);


    @POST("verifySMS.shtml")
    Observable<Data<Object>> postVerifySMS(@Body Map<String, String> params);

    /**
     * The method name and the path differ: this posts to forgotPassword.shtml and also returns a
     * User payload.
     */
    @POST("forgotPassword.shtml")
    Observable<Data<User>> postModifyPassword(@Body Map<String, String> params);

    @POST("dict/searchDictionary")
    Observable<DataList<Dict>> postDictInfoList(@Body Map<String, String> params);

    /**
     * List endpoints such as this one return DataList, so the caller reads a collection of Bed
     * rather than a single item.
     */
    @POST("device/searchDevice")
    Observable<DataList<Bed>> postBedInfoList(@Body Map<String, String> params);

    @POST("consumerScoreLog_query.shtml")
    Observable<Data<TodayCard>> postTodayCard(@Body Map<String, String> params);

    @POST("consumerScoreLog_his.shtml")
    Observable<DataList<Card>> postCardHistory(@Body Map<String, String> params);

    @POST("consumerScoreLog_save.shtml")
    Observable<Data<Card>> postSign(@Body Map<String, String> params);

    /**
     * Saving a reservation returns one OrderBed inside Data, while searching the same reserve area
     * returns a DataList.
     */
    @POST("reserve/editReserve")
    Observable<Data<OrderBed>> postOrderBed(@Body Map<String, String> params);

    @POST("sufferer/editSufferer")
    Observable<Data<BaseObject>> postAddBed(@Body Map<String, String> params);

    /**
     * Two overloads share the path reserve/searchReserve; this one sends the map and parses items
     * as OrderBed.
     */
    @POST("reserve/searchReserve")
    Observable<DataList<OrderBed>> postOrderBedInfoList(@Body Map<String, String> params);

    @POST("reserve/searchReserve")
    Observable<DataList<Bed>> postOrderBedInfoList();

    @POST("schedu/search")
    Observable<DataList<Arrange>> postArrangeInfoList(@Body Map<String, String> params);

    /**
     * Both adding and editing a schedule go through schedu/edit and return only a BaseObject
     * payload.
     */
    @POST("schedu/edit")
    Observable<Data<BaseObject>> postAddArrange(@Body Map<String, String> params);

    @POST("sconfig/search")
    Observable<DataList<ClassConfig>> postClassConfig(@Body Map<String, String> params);

    @POST("city/search")
    Observable<DataList<City>> postCityInfoList(@Body Map<String, String> params);

    @POST("hosp/search")
    Observable<DataList<Hospital>> postHospitalInfoList(@Body Map<String, String> params);

    @POST("depart/search")
    Observable<DataList<Depart>> postDepartInfoList(@Body Map<String, String> params);

    @POST("user/edit")
    Observable<Data<BaseObject>> postAuthNurse(@Body Map<String, String> params);

    @POST("user/search")
    Observable<DataList<Auth>> postGetAuthInfo(@Body Map<String, String> params);

    @POST("prodapi_query.shtml")
    Observable<DataList<Goods>> postGoodsList(@Body Map<String, String> params);

    /**
     * postSendMeesage posts to info/editInfo, while postSendMessageNotify posts to info/sendInfo.
     */
    @POST("info/editInfo")
    Observable<Data<BaseObject>> postSendMeesage(@Body Map<String, String> params);

    @POST("info/sendInfo")
    Observable<Data<BaseObject>> postSendMessageNotify(@Body Map<String, String> params);

    @POST("info/searchInfo")
    Observable<DataList<Message>> postGetMessage(@Body Map<String, String> params);

    /**
     * Message templates are edited under infotmp and searched with postGetMessageModule, which
     * parses them with the same Message type as info/searchInfo.
     */
    @POST("infotmp/editInfoTmp")
    Observable<Data<BaseObject>> postEditMessageModule(@Body Map<String, String> params);

    @POST("infotmp/searchInfoTmp")
    Observable<DataList<Message>> postGetMessageModule(@Body Map<String, String> params);
}
