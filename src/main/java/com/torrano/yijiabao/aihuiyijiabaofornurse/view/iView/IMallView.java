/*
 * View contract for the mall screen; it gets today's card, like the home and sign views, plus the
 * goods list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;

import java.util.List;

/**
 * 商城界面
 */

public interface IMallView extends IView {
    void updateTodayCard(TodayCard todayCard);

    void updateMall(List<Goods> data);
}
