/*
 * Lists push templates with their title, remark and author, plus a check icon that reflects each
 * item's selected flag. Taps on ll_temp and fl_temp are reported as separate child clicks, so the
 * screen can tell them apart.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushTempListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PushTempAdapter extends BaseQuickAdapter<PushTempListBean.DataBean, BaseViewHolder> {
    public PushTempAdapter(@LayoutRes int layoutResId, @Nullable List<PushTempListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushTempListBean.DataBean item) {
        // The icon is set in both branches because rows are recycled. A change to isSelected shows
        // only after the row is rebound.
        if (item.isSelected()) {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_select_selected);
        } else {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_select_normal);
        }
        helper.setText(R.id.tv_temp_name, item.getTitle())
                .setText(R.id.tv_temp_info, item.getRemark())
                .setText(R.id.tv_temp_author, item.getAuthor())
                .addOnClickListener(R.id.ll_temp)
                .addOnClickListener(R.id.fl_temp);
    }

}
