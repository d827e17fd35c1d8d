package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells whether the soft keyboard is open, from how much of the window the watched view's root
 * no longer sees. A null view is never reported with the keyboard open.
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyboardStateWatcher(View activityRootView) {
        this.activityRootView = activityRootView;
        if (activityRootView != null) {
            activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        int hidden = activityRootView.getRootView().getHeight() - visible.height();
        isSoftKeyboardOpened = hidden > Util.dpToPx(100, activityRootView.getContext());
    }

    public boolean isSoftKeyboardOpened() {
        return isSoftKeyboardOpened;
    }
}
