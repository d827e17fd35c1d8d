/*
 * Shows each selected bed as a single label ending in 床, without the line break the other bed
 * lists add.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectedBedAdapter extends BaseQuickAdapter<SuffererInfoBean.DataBean, BaseViewHolder> {
    public SelectedBedAdapter(@LayoutRes int layoutResId, @Nullable List<SuffererInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuffererInfoBean.DataBean item) {
        // A value that already contains 床 is shown trimmed. Otherwise 床 is appended to the raw
        // value, so 8 shows as 8床.
        String bedName = item.getHospitalBed().trim();
        if (!item.getHospitalBed().contains("床")) {
            bedName = item.getHospitalBed() + "床";
        }
        helper.setText(R.id.tv_bed, bedName);
    }

}
