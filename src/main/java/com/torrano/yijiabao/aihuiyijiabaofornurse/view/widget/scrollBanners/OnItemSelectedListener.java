/*
 * Callback that reports a selected position together with the matching view.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners;

import android.view.View;

public interface OnItemSelectedListener {
    void selected(int position, View v);
}
