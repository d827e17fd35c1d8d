package com.torrano.yijiabao.aihuiyijiabaofornurse.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushRecordBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Push history row. It shows the time, a heading naming the sender, the bed and the patient, and a
 * nested list of the messages pushed.
 */
public class PushRecordRvAdapter extends BaseQuickAdapter<PushRecordBean.DataBean, BaseViewHolder> {

    private PushRecordSubRvAdapter adapter;

    /**
     * The sender in the heading of the row bound last: its first message's nurse, or 系统 when it
     * has no messages or that name is empty.
     */
    private String nurse;

    public PushRecordRvAdapter(@LayoutRes int layoutResId, @Nullable List<PushRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushRecordBean.DataBean item) {

        helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getCreateDate()));
        nurse = "系统"; // a record with no messages names no nurse, nor the row bound before it
        if (item.getVoList() != null && item.getVoList().size() > 0) {
            nurse = item.getVoList().get(0).getNurseName();
            // An empty nurse name is shown as 系统.
            if (TextUtils.isEmpty(nurse)) {
                nurse = "系统";
            }
        }
        String bedName = item.getHospitalBed().trim();
        if (!bedName.contains("床")) {
            bedName += "床";
        }
        // For example, bed "12" and patient "X" give nurse + "向12床X推送：".
        helper.setText(R.id.tv_hosp_title, nurse + "向" + bedName + item.getName().trim() + "推送：");
        RecyclerView rv_pushRecordsub = helper.getView(R.id.rv_pushRecordsub);
        // Each bind builds a new child adapter, and the field holds only the most recently bound
        // one.
        adapter = new PushRecordSubRvAdapter(R.layout.item_rv_pushrecord_sub, item.getVoList());
        rv_pushRecordsub.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_pushRecordsub.setAdapter(adapter);


    }
}
