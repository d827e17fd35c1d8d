/*
 * Lists push records page by page, either for one patient passed in the Intent or, when none is
 * passed, for the department and hospital stored in SharedPreferences. initData picks the title,
 * attaches the adapter, loads page 1 and adds a scroll listener that asks for the next page at the
 * bottom of the list. Pulling down starts over from page 1. getPushRecord is the only request
 * path: it sets isLoading and shows a progress dialog, and its callback appends rows, steps the
 * page back after an empty page and clears the loading state.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.PushRecordRvAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushRecordBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PushRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.rc_push_record)
    RecyclerView rcPushRecord;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CustomProgressDialog mCustomProgressDialog;
    private PushRecordRvAdapter recordRvAdapter;

    private List<PushRecordBean.DataBean> mPushRecordList;

    private SuffererInfoBean.DataBean suffererInfo;

    /**
     * This is the 1-based page to request next. The scroll listener raises it, onRefresh resets
     * it, and an empty page lowers it again.
     */
    private int mPageNum = 1;
    /** a page request is on its way: scrolling at the end asks for no other until it answers */
    private boolean isLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_record;
    }

    @Override
    public void initView() {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // The right title button is hidden, so clickListener only has to handle the left one.
        btnTitleBarRight.setVisibility(View.GONE);

        btnTitleBarLeft.setOnClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        suffererInfo = getIntent().getParcelableExtra("suffererInfo");
        if (suffererInfo == null) {
            tvTitleBarTitle.setText("科室推送记录");
        } else {
            tvTitleBarTitle.setText("病人推送记录");
        }

        mPushRecordList = new ArrayList<>();
        // mPushRecordList is only changed in place with addAll and clear, never replaced, and each
        // change is followed by notifyDataSetChanged.
        recordRvAdapter = new PushRecordRvAdapter(R.layout.item_rv_pushrecord, mPushRecordList);

        rcPushRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcPushRecord.setAdapter(recordRvAdapter);

        getPushRecord();

        rcPushRecord.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down, which
                // also holds when the rows do not fill the view. With page 1 loaded, this asks for
                // page 2.
                if (!isLoading && !recyclerView.canScrollVertically(1)) {
                    mPageNum++;
                    getPushRecord();
                }
            }
        });
    }

    @Override
    public void clickListener(View v) {
        if (v.getId() == btnTitleBarLeft.getId()) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        mPageNum = 1;
        // The rows are cleared before the request so that page 1 replaces the list rather than
        // being appended after the old rows.
        mPushRecordList.clear();
        recordRvAdapter.notifyDataSetChanged();
        getPushRecord();
    }

    private void getPushRecord() {
        isLoading = true;
        showProgressDialog("加载中...");
        HashMap<String, String> map = new HashMap<>();
        if (suffererInfo == null) {
            // Without a patient, the query is by department and hospital, each read with a default
            // of 0. The "" + value turns each into text, so 0 becomes "0".
            map.put("departId", "" + SharedPreferencesUtil.getData(this, "keyDepartId", 0));
            map.put("hospitalId", "" + SharedPreferencesUtil.getData(this, "keyHospitalId", 0));
        } else {
            map.put("suffererNo", "" + suffererInfo.getSuffererNo());
        }
        map.put("pageNum", "" + mPageNum);
        // Both paging values are sent as text, so after two end-of-list scrolls this sends pageNum
        // "3" with pageSize "10".
        map.put("pageSize", "10");

        HttpUtil.doPost(PushRecordActivity.this, Urls.searchPushRecord(), map, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                PushRecordBean bean = new Gson().fromJson(responseBody, PushRecordBean.class);
                // A result other than 1 shows the server's msg and leaves the list and the page
                // number unchanged.
                if (bean.getResult() != 1) {
                    ToastUtils.showShort(PushRecordActivity.this, bean.getMsg());
                } else {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        mPushRecordList.addAll(bean.getData());
                        recordRvAdapter.notifyDataSetChanged();
                    } else if (mPageNum > 1) {
                        mPageNum--; // no such page yet: the next scroll at the end asks for it again
                    }
                }
            }

            @Override
            public void onFinish() {
                // Clearing isLoading here lets the scroll listener ask for another page.
                isLoading = false;
                dismissProgressDialog();
                // a failed request stops the pull-to-refresh spinner too
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    public void showProgressDialog(String msg) {
        // One dialog is made on first use and then reused, so later calls only change its message
        // and show it again.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    /**
     * 隐藏等待对话框
     */
    public void dismissProgressDialog() {
        // The isShowing check lets this run from both onSuccessResult and onFinish without
        // dismissing the dialog twice.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }
}
