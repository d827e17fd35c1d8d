package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.scrollBanners;

import android.view.View;

public interface OnItemClickListener {
    /**
     * Receives the clicked item's position together with its view.
     */
    void onItemClick(int position, View view);
}
