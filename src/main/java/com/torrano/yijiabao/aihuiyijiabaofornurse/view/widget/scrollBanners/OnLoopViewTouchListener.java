/*
 * Single-method callback that hands each received MotionEvent to the implementer.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners;

import android.view.MotionEvent;

public interface OnLoopViewTouchListener {
    void onTouch(MotionEvent event);
}
