/*
 * Base for the app's fragments. It inflates the layout from getLayoutID, binds views with
 * ButterKnife once the view exists, and then runs initView and initData. onClick applies the same
 * 800 ms throttle as the activity base before handing the view to clickListener, and onDestroy
 * unbinds.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.TimeUtils;

/**
 * 所有Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     *获取布局文件id
     * @return layout id
     */
    protected abstract int getLayoutID();

    /**
     * init widget
     * @param view
     */
    protected abstract void initView(View view);


    /**
     * init data
     */
    protected abstract void initData();

    /**
     * 实现view的点击事件
     * @param v
     */
    public abstract void clickListener(View v);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 falls back to the default Fragment view. Inflating with a null parent
        // means the root element's layout params are not resolved against the container.
        return getLayoutID() != 0 ? inflater.inflate(getLayoutID(), null) : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens in onViewCreated because the inflated view is only available from here
        // on, and initView and initData rely on the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        initData();
    }

    @Override
    public void onClick(View view) {
        if (isClickAllowed()) {
            if (view.getTag() != null)
                LogUtils.d("onClick", "onClick " + view.getTag() + ",Time:" + TimeUtils.getNowTimeString());
            clickListener(view);
        }
    }

    /**
     * Kept per fragment instance, so each fragment throttles separately from its activity and from
     * other fragments; starting at 0 means the first click always passes.
     */
    private long lastClick = 0;//上次点击时间

    /**
     * 距上次有效点击超过800ms时返回true
     * @return boolean
     */
    public boolean isClickAllowed() {
        boolean flag = true;
        long currentClick = System.currentTimeMillis();
        // A click 800 ms or less after the last accepted one is dropped without moving lastClick.
        if (currentClick - lastClick <= 800) {
            flag = false;
        } else {
            lastClick = System.currentTimeMillis();
        }
        return flag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding in onDestroy clears the references set up in onViewCreated.
        ButterKnife.unbind(this);
    }
}
