/*
 * Loads the bed reservations for a department and creates new reservations, mapping server
 * responses onto the fields below. Both static methods run their request on the io scheduler and
 * unwrap the response inside flatMap. Unlike the dictionary fetch, a failed or empty response here
 * is signalled by throwing a RuntimeException. RxJava turns that exception into an onError call,
 * so subscribers handle failure in onError rather than by checking for null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OrderBed extends BaseObject {

    private int id;
    private String name;
    private String sex;
    private String reserveDate;
    private String nurseId;
    private String nurseName;
    private String createDate;

    public static Observable<List<OrderBed>> getAsyncData(String departId){
        return HttpRetrofitClient
                .newNormalInstance()
                .postOrderBedInfoList(HttpParamsHelper.getOrderBedInfoParams(departId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<OrderBed>, Observable<List<OrderBed>>>() {
                    @Override
                    public Observable<List<OrderBed>> call(DataList<OrderBed> orderBedDataList) {
                        // An empty response is an error, not a null list. The message is the
                        // server's msg, or an empty string when msg is null.
                        if(DataList.isEmpty(orderBedDataList)){
                            throw new RuntimeException(orderBedDataList.getMsg()==null?"":orderBedDataList.getMsg());
                        }else{
                            return Observable.just(orderBedDataList.getData());
                        }
                    }
                });
    }

    /**
     * All four values go to HttpParamsHelper as given, and nothing here checks them. The emitted
     * object is the server's copy of the new reservation.
     */
    public static Observable<OrderBed> addOrderBed(String name,String sex,String reserveDate,String nurseId){
        return HttpRetrofitClient
                .newNormalInstance()
                .postOrderBed(HttpParamsHelper.getOrderBedParams(name,sex,reserveDate,nurseId))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Data<OrderBed>, Observable<OrderBed>>() {
                    @Override
                    public Observable<OrderBed> call(Data<OrderBed> baseObjectData) {
                        // The null check keeps getResult from being called on a missing response.
                        // A result of 1 with no payload still emits null.
                        if(baseObjectData!=null && baseObjectData.getResult()==1){
                            return Observable.just(baseObjectData.getData());
                        }else{
                            // Any response that is not a success, including a null one, produces
                            // this fixed message; the server's own msg is not used.
                            throw new RuntimeException("添加失败，请稍后重试！");
                        }
                    }
                });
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getReserveDate() {
        return reserveDate;
    }

    public void setReserveDate(String reserveDate) {
        this.reserveDate = reserveDate;
    }

    public String getNurseId() {
        return nurseId;
    }

    public void setNurseId(String nurseId) {
        this.nurseId = nurseId;
    }

    public String getNurseName() {
        return nurseName;
    }

    public void setNurseName(String nurseName) {
        this.nurseName = nurseName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
