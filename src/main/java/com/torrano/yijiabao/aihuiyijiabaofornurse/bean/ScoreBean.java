/*
 * Wraps today's points in the old envelope as one TodayCard, not a list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;

/**
 * Today's points (scoreLog/consumerScoreLog_query).
 */
public class ScoreBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends TodayCard {
    }
}
