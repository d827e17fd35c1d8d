/*
 * Shows exchangeable products as tiles with their name and price in points, drawing the selected
 * tile with a filled background and white text.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ProdListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProdListAdapter extends BaseQuickAdapter<ProdListBean.DataBean, BaseViewHolder> {
    public ProdListAdapter(@LayoutRes int layoutResId, @Nullable List<ProdListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProdListBean.DataBean item) {
        // The price label reads 积分: followed by the score, e.g. 积分:200.
        helper.setText(R.id.text_face_value_recycler, item.getName())
                .setText(R.id.text_pay_unit_price_recycler, "积分:" + item.getScore());
        // The highlight follows the item's own selected flag, so it changes only when the row is
        // rebound. Both branches set the background and both text colours, so recycled tiles never
        // keep a stale look.
        if (item.isSelected()) {
            helper.setBackgroundRes(R.id.ll_prod_group, R.drawable.btn_round_selected)
                    .setTextColor(R.id.text_face_value_recycler, Color.WHITE)
                    .setTextColor(R.id.text_pay_unit_price_recycler, Color.WHITE);
        } else {
            helper.setBackgroundRes(R.id.ll_prod_group, R.drawable.shape_bg_gray_stroke_round)
                    .setTextColor(R.id.text_face_value_recycler, Color.parseColor("#616161"))
                    .setTextColor(R.id.text_pay_unit_price_recycler, Color.parseColor("#616161"));
        }
    }
}
