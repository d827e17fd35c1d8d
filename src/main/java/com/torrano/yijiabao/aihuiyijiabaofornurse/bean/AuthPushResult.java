package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * A pushed certification result; sendType 0 means the certification was approved.
 */
public class AuthPushResult extends BaseBean {
    private int sendType;

    public int getSendType() {
        return sendType;
    }
}
