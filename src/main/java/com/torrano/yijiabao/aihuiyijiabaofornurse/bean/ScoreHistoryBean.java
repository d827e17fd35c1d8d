/*
 * Wraps the points history in the old envelope. DataBean adds nothing to Card.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import java.util.List;

/**
 * Points history (scoreLog/consumerScoreLog_his).
 */
public class ScoreHistoryBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Card {
    }
}
