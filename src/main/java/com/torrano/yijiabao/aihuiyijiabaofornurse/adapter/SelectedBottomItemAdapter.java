/*
 * Binds a list of strings to rows of a quick adapter. The caller chooses the row layout, and each
 * row writes its string into tv_class_config, so any layout passed in must contain that id.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Choices of the bottom picker dialog: one line of text each.
 */
public class SelectedBottomItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectedBottomItemAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_class_config, item);
    }
}
