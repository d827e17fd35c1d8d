/*
 * Holds the exchange history answer: a list of entries, each with the app name, a creation time
 * stored as a long and the points as an int.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * Points spent on exchanges (scoreLog/consumerScoreLog_his with score -1).
 */
public class ExchangeRecordBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String appName;
        private long createDate;
        private int score;

        public String getAppName() {
            return appName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public int getScore() {
            return score;
        }
    }
}
