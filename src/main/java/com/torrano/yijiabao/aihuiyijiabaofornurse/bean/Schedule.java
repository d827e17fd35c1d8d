package com.torrano.yijiabao.aihuiyijiabaofornurse.bean;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;

/**
 * One day's shift of the old schedule screen; the same record as the new generation's Arrange.
 */
public class Schedule extends Arrange {

    public Schedule(int nurseId, int overtimePay, String scheduDate, int type, String week) {
        super(nurseId, overtimePay, scheduDate, type, week);
    }
}
