/*
 * Wraps a hospital's shift types in the old envelope. DataBean adds nothing to ClassConfig, so
 * each item carries only its id and description.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.ClassConfig;
import java.util.List;

/**
 * Shift types of a hospital (sconfig/search).
 */
public class ClassConfigListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends ClassConfig {
    }
}
