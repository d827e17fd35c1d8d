/*
 * Binds the messages of one push record, with each row showing its title and a read or unread
 * badge.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushRecordBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PushRecordSubRvAdapter extends BaseQuickAdapter<PushRecordBean.DataBean.VoListBean, BaseViewHolder> {
    public PushRecordSubRvAdapter(@LayoutRes int layoutResId, @Nullable List<PushRecordBean.DataBean.VoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushRecordBean.DataBean.VoListBean item) {

        helper.setText(R.id.tv_hosp_title, item.getTitle());
        TextView btn_state = helper.getView(R.id.btn_state);
        // Only an enable value of 22 counts as unread: the badge is deselected and reads 未读. Any
        // other value selects it and shows 已读. Both branches set the selected state so that a
        // recycled row matches its text.
        if (item.getEnable() == 22) {
            btn_state.setSelected(false);
            btn_state.setText("未读");
        } else {
            btn_state.setSelected(true);
            btn_state.setText("已读");
        }


    }
}
