/*
 * Binds department entries to list rows, giving the selected row its own background and showing a
 * badge with the number from getSelectPushTempNum. Taps on a row are reported as child clicks on
 * ll_depart.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.DepartListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DepartmentListAdapter extends BaseQuickAdapter<DepartListBean.DataBean, BaseViewHolder> {
    public DepartmentListAdapter(@LayoutRes int layoutResId, @Nullable List<DepartListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartListBean.DataBean item) {
        // Selection is read from the item, and both backgrounds are set explicitly so that a
        // recycled row loses an old highlight.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.ll_depart, R.drawable.bg_item_depart_selected);
        } else {
            helper.setBackgroundRes(R.id.ll_depart, R.drawable.bg_item_depart_normal);
        }
        // A count of zero hides the badge rather than showing 0. Any other value, negative ones
        // included, is shown as text; concatenating with an empty string keeps the int from being
        // read as a string resource id.
        if (item.getSelectPushTempNum() == 0) {
            helper.setVisible(R.id.tv_slt_num, false);
        } else {
            helper.setVisible(R.id.tv_slt_num, true).setText(R.id.tv_slt_num, item.getSelectPushTempNum() + "");
        }
        helper.setText(R.id.tv_depart_name, item.getName())
                .addOnClickListener(R.id.ll_depart);

    }

}
