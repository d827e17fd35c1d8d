/*
 * View contract that receives two kinds of list, plain beds and ordered beds, each through its own
 * callback.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;

import java.util.List;

/**
 * 病床子界面（待处理界面）
 */

public interface IBedSubView extends IView {
    void updateBedListData(List<Bed> data);

    void updateOrderBedListData(List<OrderBed> data);
}
