/*
 * Holds the custom permission names, as strings, that the app declares for its push services.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.torrano.yijiabao.aihuiyijiabaofornurse.permission.MIPUSH_RECEIVE";
        public static final String aihuiyijiabaofornurse = "getui.permission.GetuiService.com.torrano.yijiabao.aihuiyijiabaofornurse";
    }
}
