/*
 * Wraps the hospital list in the old envelope. DataBean adds nothing to Hospital.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Hospital;
import java.util.List;

/**
 * Hospitals (hosp/search).
 */
public class HospitalListBean extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Hospital {
    }
}
