package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.content.Context;

/**
 * Unit conversion of the old screens.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
