/*
 * View contract that receives exchange records, each as a Card.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;

import java.util.List;

/**
 * 兑换记录 界面
 */

public interface IExchangeRecordView extends IView {
    void updateRecord(List<Card> data);
}
