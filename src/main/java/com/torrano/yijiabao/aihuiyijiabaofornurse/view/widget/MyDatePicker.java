/*
 * Subclasses the qqtheme DatePicker, passing the host Activity and an optional mode straight to
 * the superclass.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.DatePicker;

public class MyDatePicker extends DatePicker {
    public MyDatePicker(Activity activity) {
        super(activity);
    }

    public MyDatePicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
