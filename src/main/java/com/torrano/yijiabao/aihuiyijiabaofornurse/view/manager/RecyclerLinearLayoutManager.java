/*
 * Adds no behaviour to LinearLayoutManager; its one constructor passes context, orientation and
 * reverse flag straight through.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the schedule list.
 */
public class RecyclerLinearLayoutManager extends LinearLayoutManager {

    public RecyclerLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
