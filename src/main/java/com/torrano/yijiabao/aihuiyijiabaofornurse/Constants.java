/*
 * App-wide constants: authorization state codes, handler message codes, key strings for stored
 * values and extras, broadcast action names, week offsets and a map from weekday index to its
 * Chinese name. All fields except the map are static final primitives or strings, so they are
 * compile-time constants copied into the classes that use them, and changing a value means
 * recompiling those classes. The map is filled once when the class loads.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import java.util.HashMap;
import java.util.Map;

/**
 * 常量
 */
public class Constants {
    public static final boolean IS_LOCAL_URL = false;
    public static final boolean IS_DEBUG_URL = false;
    /**
     * Four separate authorization state codes; AUTH_STATE_FAIL does not follow on from 40–42, so
     * treat the set as a list of values and not as a range.
     */
    public static final int NO_AUTH_STATE = 40;
    public static final int AUTH_STATE_ING = 41;
    public static final int AUTH_STATE_SUCCESS = 42;
    public static final int AUTH_STATE_FAIL = 3999;

    /**
     * Codes for Handler.what; a handler that receives both can only switch on them while they stay
     * distinct.
     */
    public static final int COUNT_DOWN_HANDLER = 10001;
    public static final int UPDATE_AUTH_STATE_HANDLER = 10002;

    /**
     * Key strings for stored values and extras; renaming one here stops it matching data already
     * written under the old string.
     */
    public static final String KEY_HOSPITAL_ID = "keyHospitalId";
    public static final String KEY_USER_ID = "keyUserId";
    public static final String KEY_USER_NAME = "keyUserName";
    public static final String KEY_USER_ACCOUNT = "keyUserAccount";
    public static final String KEY_USER_INFO = "keyUserInfo";
    public static final String KEY_AUTH_STATE = "keyAuthState";
    public static final String KEY_AUTH_INFO = "keyAuthInfo";
    public static final String KEY_DEPART_ID = "keyDepartId";
    public static final String KEY_DEPART_NAME = "keyDepartName";
    public static final String KEY_QQ_NO = "keyQQNo";
    public static final String KEY_WX_NO = "keyWxNo";
    public static final String KEY_AUTH_APP_NOTIFY = "KEY_AUTH_APP_NOTIFY";
    public static final String KEY_DOWNLOAD_APP_NOTIFY = "KEY_DOWNLOAD_APP_NOTIFY";
    public static final String KEY_AUTH_MONITOR_NOTIFY = "KEY_AUTH_MONITOR_NOTIFY";
    public static final String KEY_LOGOUT_APP_NOTIFY = "KEY_LOGOUT_APP_NOTIFY";
    public static final String KEY_IS_FIRST_IN = "isFirstIn";
    /**
     * Broadcast action strings; a receiver's IntentFilter must carry the same string to get the
     * intent.
     */
    public static final String ACTION_UPDATE_SUFFERER_STATE = "updateSuffererState";
    public static final String ACTION_UPDATE_SCORE = "updateScore";
    public static final String ACTION_UPDATE_SUFFERER_INFO = "updateSuffererInfo";
    public static final String ACTION_OPEN_APP = "OpenAppAction";
    public static final String ACTION_LOGOUT = "LogoutAppAction";
    public static final String ACTION_LOGIN_ON_OTHER_DEVICE = "ACTION_LOGIN_ON_OTHER_DEVICE";



    /**
     * Weekday index to Chinese name, 0 for Monday through 6 for Sunday, and null for any other
     * key. A Calendar.DAY_OF_WEEK value (Sunday = 1) has to be shifted first; for example
     * Wednesday is 4 there but key 2 here. The field is public and not final, so other code can
     * replace or change the map.
     */
    public static Map<Integer, String> weekName = null;

    static {
        if (weekName == null) {
            weekName = new HashMap<>();

            weekName.put(0, "星期一");
            weekName.put(1, "星期二");
            weekName.put(2, "星期三");
            weekName.put(3, "星期四");
            weekName.put(4, "星期五");
            weekName.put(5, "星期六");
            weekName.put(6, "星期日");
        }
    }

    /**
     * TYPE_SIGN and TYPE_THIS_WEEK share 0, and TYPE_APP and TYPE_NEXT_WEEK share 1, so values
     * from the two groups can't be told apart once held in one int.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_LOTTERY = 2;
    public static final int TYPE_SIGN = 0;
    /**
     * Week offsets from the current week: -1 for the previous one, 0 for this one, 1 for the next.
     */
    public static final int TYPE_THIS_WEEK = 0;
    public static final int TYPE_NEXT_WEEK = 1;
    public static final int TYPE_LAST_WEEK = -1;
    public static final String QR_CODE_MSG_KEY = "qrCodeMsgKey";

    public static final String MIUI_APPKEY = "YOUR_MIUI_APP_KEY";
    public static final String MIUI_APPID = "YOUR_MIUI_APP_ID";

    public static final String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static final String ACCESS_KEY_SECRET = "YOUR_ACCESS_KEY_SECRET";
    public static final String STAND_ID = "YOUR_STAND_ID";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
}
