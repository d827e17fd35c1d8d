/*
 * A week's shifts in the old envelope, held directly as Schedule objects rather than a nested
 * DataBean.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import java.util.List;

/**
 * A week's shifts (schedu/search).
 */
public class ScheduleListBean extends BaseBean {
    private List<Schedule> data;

    public List<Schedule> getData() {
        return data;
    }
}
