/*
 * View contract that receives the arrange list for display.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;

import java.util.List;

public interface IArrangeView extends IView {
    void updateArrangeList(List<Arrange> data);
}
