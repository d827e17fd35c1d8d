/*
 * Callback that receives an item's position and its view when clicked.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.scrollBanners;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View v);
}
