/*
 * View contract for the sign screen; besides today's card and the sign result, as on the home
 * page, it receives the card history list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;

import java.util.List;

public interface ISignView extends IView {
    void updateCardHistory(List<Card> data);

    void updateTodayCard(TodayCard data);

    void signSuccess(TodayCard todayCard);
}
