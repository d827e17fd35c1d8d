package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

/**
 * The answer envelope of the old generation: result code and message.
 */
public class BaseBean {
    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }
}
