/*
 * Wraps the dictionary values of one key in the old envelope. DataBean adds nothing to Dict.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;
import java.util.List;

/**
 * Dictionary values of a key (dict/searchDictionary).
 */
public class DictBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Dict {
    }
}
