/*
 * Subclasses the qqtheme TimePicker, passing the host Activity and an optional mode straight to
 * the superclass.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.app.Activity;

import cn.qqtheme.framework.picker.TimePicker;

public class MyTimePicker extends TimePicker {
    public MyTimePicker(Activity activity) {
        super(activity);
    }

    public MyTimePicker(Activity activity, int mode) {
        super(activity, mode);
    }
}
