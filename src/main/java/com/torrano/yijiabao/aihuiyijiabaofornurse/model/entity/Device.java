/*
 * Integer state codes for a device: enabled, forbidden, lent and deleted.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity;

public class Device {
    public static final int STATE_ENABLE = 14;
    public static final int STATE_FORBIDDEN = 15;
    public static final int STATE_LEND = 16;
    public static final int STATE_DELETE = 17;
}
