/*
 * The answer of the join-monitoring call. It holds a single object, not a list, naming the room
 * and a duration given as an int with no unit stated here.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * The monitoring call to join (nurseInsertPush).
 */
public class InsertPushBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String room;
        private int duration;

        public String getRoom() {
            return room;
        }

        public int getDuration() {
            return duration;
        }
    }
}
