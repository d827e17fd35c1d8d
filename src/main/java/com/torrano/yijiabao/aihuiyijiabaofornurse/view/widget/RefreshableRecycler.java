/*
 * A SwipeRefreshLayout that takes its RecyclerView from its children after inflation and forwards
 * adapter and layout manager calls to it. It also wraps the refresh spinner with start and stop
 * helpers that only act on a real state change. setAdapter and setLayoutManager rely on
 * onFinishInflate having already set mRecyclerView, and the spinner color comes from the app's
 * primary color.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;

public class RefreshableRecycler extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;

    public RefreshableRecycler(Context context) {
        this(context, null);
    }

    public RefreshableRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        try {
            // The child at index 1 is used, not index 0; if a view of another type sits there, the
            // failed cast is rethrown as a RuntimeException, which aborts inflation.
            mRecyclerView = (RecyclerView) this.getChildAt(1);
            this.setColorSchemeColors(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));
        } catch (ClassCastException | IndexOutOfBoundsException e) {
            throw new RuntimeException("控件必须有一个子view，第一个为SwipeRefresh，swipe下第一个是recycler！！");
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void refresh() {
        // Checking the state first means repeated calls while the spinner is already running do
        // nothing.
        if(!this.isRefreshing())
            this.setRefreshing(true);
    }

    public void stopRefresh() {
        if(this.isRefreshing())
            this.setRefreshing(false);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.setOnRefreshListener(listener);
    }

    /**
     * The spinner is stopped before the view is hidden, and alpha is zeroed along with GONE;
     * setVisible restores both values.
     */
    public void setGone() {
        stopRefresh();
        this.setVisibility(GONE);
        this.setAlpha(0);
    }

    public void setVisible() {
        this.setVisibility(VISIBLE);
        this.setAlpha(1);
    }
}
