/*
 * Wraps a list of serializable items so it can be handled as a JSON object. toString joins every
 * item's own toString with no separator, and the static isEmpty checks only for a null wrapper or
 * a null list.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.model;

import java.io.Serializable;
import java.util.List;

/**
 * 数据列表父类
 *
 * @param <T> 数据类型
 */

public class DataList<T extends Serializable> extends BaseJsonObject {
    // 数据
    private List<T> data;

    public DataList(List<T> data) {
        this.data = data;
    }

    /**
     * A null list makes this throw instead of printing. An empty list returns the fixed message.
     * Items "a" and "b" give "ab".
     */
    @Override
    public String toString() {
        if (data == null) {
            throw new RuntimeException("NullPointerError: 列表数据为空！");
        }
        if (data.size() <= 0) return "数据列表为空";
        StringBuffer dataBuffer = new StringBuffer();
        for (T t : data) {
            dataBuffer.append(t.toString());
        }
        return dataBuffer.toString();
    }

    /**
     * A non-null list with no items is not counted as empty here, so callers still need to check
     * its size.
     */
    public static boolean isEmpty(DataList dataList) {
        return dataList == null || dataList.getData() == null;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
