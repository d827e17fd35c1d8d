/*
 * Wraps the points-mall goods in the old envelope. DataBean adds nothing to Goods, so the items
 * are plain Goods.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import java.util.List;

/**
 * Goods of the points mall (prodapi_query.shtml).
 */
public class GoodListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Goods {
    }
}
