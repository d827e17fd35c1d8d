package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Stand-in for AutoLayout's AutoUtils. AutoLayout rescales a view's px size from a design size;
 * this app declares no design size, so the scale is one and the view is left as it is.
 */
public class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
        // No design size: the view's own sizes already are the sizes to use.
    }
}
