/*
 * Plain holder of the status fields a server answer carries; Data extends it with a payload.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.model;

/**
 * 服务器返回数据的父类: result (1 = success), msg (the server's text) and version.
 */
public class BaseJsonObject {
    private int result;
    private String msg;
    private int version;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
