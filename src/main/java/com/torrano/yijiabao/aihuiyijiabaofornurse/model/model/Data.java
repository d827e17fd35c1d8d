/*
 * Carries one payload of type T next to the inherited result, msg and version fields.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.model;

/**
 * 单个数据的返回数据
 *
 * @param <T> 数据类型
 */
public class Data<T> extends BaseJsonObject {
    // 数据
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
