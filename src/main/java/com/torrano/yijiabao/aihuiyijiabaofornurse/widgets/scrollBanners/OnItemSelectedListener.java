package com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.scrollBanners;

import android.view.View;

public interface OnItemSelectedListener {
    /**
     * Receives picPos of the selected item together with its view.
     */
    void selected(int picPos, View view);
    
}
