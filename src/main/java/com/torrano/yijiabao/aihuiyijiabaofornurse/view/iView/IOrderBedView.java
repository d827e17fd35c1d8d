/*
 * View contract that receives the list of OrderBed entries to show.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.OrderBed;

import java.util.List;

/**
 * 病床预约界面视图层
 */

public interface IOrderBedView extends IView {
    void updateData(List<OrderBed> data);
}
