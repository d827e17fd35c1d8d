/*
 * Shows each state entry's name on a button and marks the button selected when the entry's id
 * matches the id passed to setStateId; clicks on that button go to the adapter's child-click
 * listener.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.StateBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 异常名字adapter
 */
public class StateNameAdapter extends BaseQuickAdapter<StateBean.DataBean, BaseViewHolder> {
    /**
     * Held as text and compared with each item's id converted to text; while it is null, no button
     * is selected.
     */
    private String stateId;

    public StateNameAdapter(@LayoutRes int layoutResId, @Nullable List<StateBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only rows bound after this call reflect the new id, because the adapter is not refreshed
     * here.
     */
    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StateBean.DataBean item) {
        helper.addOnClickListener(R.id.btn_stateName);

        TextView btnStateName = helper.getView(R.id.btn_stateName);
        btnStateName.setText(item.getName());

        // The item id is concatenated into a String so it can be compared with stateId; for
        // example, stateId "3" selects only the entry whose id prints as 3.
        if (stateId != null && stateId.equals(item.getId()+"")) {
            btnStateName.setSelected(true);
        } else {
            btnStateName.setSelected(false);
        }
    }

}
