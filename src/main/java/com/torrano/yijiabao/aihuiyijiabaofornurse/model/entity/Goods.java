package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.DataList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A product of the points mall, fetched by type from the CMS host. color is the name's text
 * colour (#RRGGBB), icon the picture's address.
 */
public class Goods extends BaseObject {

    private String name;
    private int score;
    private String remark;
    private String icon;
    private String color;

    /**
     * Emits the goods, an empty list when there are none; a failed answer ends with its message.
     */
    public static Observable<List<Goods>> getAsyncData(String type) {
        return HttpRetrofitClient.newAihuiInstance()
                .postGoodsList(HttpParamsHelper.getGoodsListParams(type))
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<DataList<Goods>, Observable<List<Goods>>>() {
                    @Override
                    public Observable<List<Goods>> call(DataList<Goods> goodsDataList) {
                        if (goodsDataList != null && goodsDataList.getResult() != 1) {
                            throw new RuntimeException(goodsDataList.getMsg());
                        }
                        if (DataList.isEmpty(goodsDataList)) {
                            return Observable.just(new ArrayList<Goods>());
                        }
                        return Observable.just(goodsDataList.getData());
                    }
                });
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }
}
