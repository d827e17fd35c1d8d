/*
 * Fills exchange-history rows with the item's app name, its creation date as year-month-day, and
 * its score.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ExchangeRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordBean.DataBean, BaseViewHolder> {

    /**
     * One formatter serves every row of this adapter. It drops the time of day, so two records
     * from the same day show the same date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public ExchangeRecordAdapter(@LayoutRes int layoutResId, @Nullable List<ExchangeRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExchangeRecordBean.DataBean item) {
        // The score is turned into a String so that setText does not treat it as a resource id.
        helper.setText(R.id.text_goods_exchange_record_recycler, item.getAppName())
                .setText(R.id.text_time_exchange_record_recycler, sdf.format(item.getCreateDate()))
                .setText(R.id.text_pay_exchange_record_recycler, item.getScore() + "");
    }
}
