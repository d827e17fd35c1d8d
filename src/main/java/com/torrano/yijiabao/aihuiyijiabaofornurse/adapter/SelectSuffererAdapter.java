/*
 * Lists beds for choosing patients, with a check icon from each item's selected flag and a
 * two-line bed label. Vacant beds show a placeholder and hide the name, state and fl_temp views.
 * Occupied beds show those views and report taps on fl_temp as child clicks.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectSuffererAdapter extends BaseQuickAdapter<SuffererInfoBean.DataBean, BaseViewHolder> {
    public SelectSuffererAdapter(@LayoutRes int layoutResId, @Nullable List<SuffererInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuffererInfoBean.DataBean item) {
        if (item.isSelected()) {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_select_selected);
        } else {
            helper.setImageResource(R.id.img_select, R.mipmap.ic_select_normal);
        }
        // The suffix check runs on the untrimmed value, and the label always contains 床, so
        // inserting before its last character is never out of range: 5 becomes 5床, then 5, a line
        // break, 床.
        String bedName = item.getHospitalBed().trim();
        if (!item.getHospitalBed().contains("床")) {
            bedName = item.getHospitalBed() + "床";
        }
        StringBuilder sb = new StringBuilder(bedName);
        sb.insert(sb.length() -1,"\n");
        bedName = sb.toString();
        // All four visibilities are set in both branches, because recycled rows would otherwise
        // keep the previous bed's layout.
        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_bed_name, bedName);
            helper.setVisible(R.id.tv_name, false)
                    .setVisible(R.id.tv_state, false)
                    .setVisible(R.id.fl_temp, false)
                    .setVisible(R.id.tv_nothing, true);
        } else {
            helper.setVisible(R.id.tv_name, true)
                    .setVisible(R.id.tv_state, true)
                    .setVisible(R.id.fl_temp, true)
                    .setVisible(R.id.tv_nothing, false);
            helper.setText(R.id.tv_bed_name, bedName)
                    .setText(R.id.tv_name, item.getName().trim())
                    .setText(R.id.tv_state, item.getStateName())
                    .addOnClickListener(R.id.fl_temp);
        }

    }
}
