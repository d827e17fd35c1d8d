/*
 * Shows one schedule per row with its date, weekday and overtime pay, and picks a shift icon from
 * the item's type code.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.Schedule;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ScheduleListAdapter extends BaseQuickAdapter<Schedule, BaseViewHolder> {
    public ScheduleListAdapter(@LayoutRes int layoutResId, @Nullable List<Schedule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Schedule item) {
        // Date and weekday are shown as the item gives them. Overtime pay is concatenated with an
        // empty string so the number is displayed rather than looked up as a string resource id.
        helper.setText(R.id.text_date_arrange_recycler, item.getScheduDate())
                .setText(R.id.text_weekday_arrange_recycler, item.getWeek())
                .setText(R.id.text_overtime_pay_arrange_recycler, item.getOvertimePay() + "");
        // shift type codes select the matching shift icon
        switch (item.getType()) {
            // Case labels need compile-time constants, so the Arrange type codes must stay
            // constant. Each case ends with break, so one type sets exactly one icon, and a type
            // matching none of the three falls to default.
            case Arrange.TYPE_DAY_CLASS:
                helper.setImageResource(R.id.image_class_arrange_recycler, R.mipmap.baiban);
                break;
            case Arrange.TYPE_NOON_CLASS:
                helper.setImageResource(R.id.image_class_arrange_recycler, R.mipmap.xiaoban);
                break;
            case Arrange.TYPE_NIGHT_CLASS:
                helper.setImageResource(R.id.image_class_arrange_recycler, R.mipmap.daban);
                break;
            default: // no shift: no icon left from the row's last item
                helper.setImageResource(R.id.image_class_arrange_recycler, 0);
                break;
        }
    }
}
