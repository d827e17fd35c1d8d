/*
 * View contract for the home page, receiving today's card both on load and after signing.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;

/**
 * 主页界面的设计
 */

public interface IIndexView extends IView {
    void updateTodayCard(TodayCard todayCard);

    void signSuccess(TodayCard todayCard);
}
