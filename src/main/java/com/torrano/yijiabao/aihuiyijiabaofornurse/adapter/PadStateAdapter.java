/*
 * Lists beds with a status view whose label, text colour and background are all chosen from the
 * item's run state.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PadStateAdapter extends BaseQuickAdapter<SuffererInfoBean.DataBean, BaseViewHolder> {

    public PadStateAdapter(@LayoutRes int layoutResId, @Nullable List<SuffererInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuffererInfoBean.DataBean item) {
        // Here the trimmed name is both tested and suffixed, so " 3 " shows as 3床, with no line
        // break.
        String bedName = item.getHospitalBed().trim();
        if (!bedName.contains("床")) {
            bedName += "床";
        }
        helper.setText(R.id.tv_bed_number, bedName);
        // Only run state 560 shows 已开屏 in white on the selected background. Every other value,
        // unknown ones included, shows 关屏中 in #71E1D9 on the normal background. All three
        // properties are set in both branches so that a recycled row never keeps the other state's
        // look.
        if (item.getRunState() == 560) {
            helper.setText(R.id.btn_open_pad, "已开屏")
                    .setTextColor(R.id.btn_open_pad, Color.parseColor("#FFFFFF"))
                    .setBackgroundRes(R.id.btn_open_pad, R.drawable.btn_round_selected);
        } else {
            helper.setText(R.id.btn_open_pad, "关屏中")
                    .setTextColor(R.id.btn_open_pad, Color.parseColor("#71E1D9"))
                    .setBackgroundRes(R.id.btn_open_pad, R.drawable.btn_round_normal);
        }

    }
}
