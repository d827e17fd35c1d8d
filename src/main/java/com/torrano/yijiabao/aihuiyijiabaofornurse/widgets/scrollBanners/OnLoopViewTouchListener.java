package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.scrollBanners;

import android.view.MotionEvent;

public interface OnLoopViewTouchListener {
    /**
     * Void return, so a listener observes the touch but cannot consume it.
     */
    void onTouch(MotionEvent event);
}
