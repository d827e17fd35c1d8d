/*
 * Binds patient records to bed tiles, showing either a vacant bed or the occupant's name and
 * state. The bed label gets a 床 suffix when it lacks one, plus a line break before its last
 * character. Taps on the tile, and for occupied beds on its two buttons, reach the screen through
 * the library's child-click callback.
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

public class BedInfoAdapter extends BaseQuickAdapter<SuffererInfoBean.DataBean, BaseViewHolder> {
    public BedInfoAdapter(@LayoutRes int layoutResId, @Nullable List<SuffererInfoBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuffererInfoBean.DataBean item) {
        String bedName = item.getHospitalBed().trim();
        if (!item.getHospitalBed().contains("床")) {
            bedName = item.getHospitalBed() + "床";
        }
        StringBuilder sb = new StringBuilder(bedName);
        // The label always contains 床 here, so it is never empty and length minus one is a valid
        // index: 12 becomes 12床, then 12, a line break, 床.
        sb.insert(sb.length() -1,"\n");
        bedName = sb.toString();
        helper.addOnClickListener(R.id.fl_bed);
        // A null or empty name marks the bed vacant. Both branches set visibility and background,
        // since a recycled row would otherwise keep the last item's state.
        if (TextUtils.isEmpty(item.getName())) {
            helper.setVisible(R.id.tv_empty, true)
                    .setVisible(R.id.ll_content, false)
                    .setText(R.id.tv_bed_name, bedName)
                    .setBackgroundRes(R.id.fl_bed, R.mipmap.bg_bed_item_left);
        } else {
            helper.setVisible(R.id.tv_empty, false)
                    .setVisible(R.id.ll_content, true)
                    .setText(R.id.tv_bed_name, bedName)
                    .setText(R.id.tv_patient_name, item.getName().trim())
                    .setText(R.id.tv_state, item.getStateName())
                    .setBackgroundRes(R.id.fl_bed, R.drawable.selector_bed_item_left_bg)
                    .addOnClickListener(R.id.tv_push)
                    .addOnClickListener(R.id.tv_leave_hosp);
        }
    }

}
