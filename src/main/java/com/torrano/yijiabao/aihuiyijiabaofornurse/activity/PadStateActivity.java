/*
 * Shows the tablet state of the beds in the nurse's department as a paged list, ten rows per
 * request, with a bed search, pull-to-refresh and load-more at the bottom. Each path sets mPageNum
 * and the hospitalBed filter and, when starting over, empties mBedList before calling getBedList;
 * the paths are the search button, clearing the search box, refresh, scrolling to the end and the
 * first load in initData. getBedList posts the query, and its callback appends the page to
 * mBedList, which the adapter shows directly. The list and the page number are therefore shared
 * state that every path must keep in step. The listeners set up in initView use mBedList, which
 * only initData creates.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.PadStateAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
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
import java.util.Map;

public class PadStateActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;

    private SuffererInfoBean mSuffererInfoBean;

    private CustomProgressDialog mCustomProgressDialog;

    @Bind(R.id.et_search_pad)
    EditText etSearchPad;
    @Bind(R.id.btn_search)
    ImageButton btnSearch;
    @Bind(R.id.rc_pad_list)
    RecyclerView rcPadList;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private PadStateAdapter padStateAdapter;
    private List<SuffererInfoBean.DataBean> mBedList;
    /**
     * Page to request next. It starts at 1, each bottom-scroll adds one, and an empty later page
     * takes it back one.
     */
    private int mPageNum = 1;
    /** a page request is on its way: scrolling at the end asks for no other until it answers */
    private boolean isLoading;
    /**
     * Layout the adapter shows when the first page comes back empty; it is inflated once in
     * initView.
     */
    private View emptyView;
    /**
     * Bed filter sent as hospitalBed. The search button sets it, clearing the search box resets it
     * to empty, and it is null until either happens.
     */
    private String hospitalBed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pad_state;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);

        btnTitleBarLeft.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        tvTitleBarTitle.setText("平板状态");
        // Inflated against swipeRefresh for its layout params but not attached, because the
        // adapter places it only when needed.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, swipeRefresh, false);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts over from page 1 with an empty list so the refreshed page is not appended
                // to the old rows; the current hospitalBed filter is kept.
                mPageNum = 1;
                mBedList.clear();
                getBedList();
            }
        });
        rcPadList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When canScrollVertically(1) is false the list is at the bottom, and each such
                // scroll event asks for the next page unless one is on its way.
                if (!isLoading && !recyclerView.canScrollVertically(1)) {    //是否滑动到底部
                    // Advances first so getBedList asks for the following page. isLoading, which
                    // getBedList sets at once, keeps further scroll events from advancing the page
                    // again.
                    mPageNum++;
                    getBedList();
                }
            }
        });
        etSearchPad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box reloads: it drops the filter and fetches page 1 of all beds,
                // while typed text does nothing until the search button is pressed.
                if (s.toString().trim().length() == 0) {
                    hospitalBed = "";
                    mPageNum = 1;
                    mBedList.clear();
                    getBedList();
                }
            }
        });
    }

    @Override
    public void initData() {
        mBedList = new ArrayList<>();
        padStateAdapter = new PadStateAdapter(R.layout.item_rc_pad_state,mBedList);
        rcPadList.setLayoutManager(new LinearLayoutManager(this));
        rcPadList.setAdapter(padStateAdapter);
        getBedList();
    }

    @Override
    public void clickListener(View v) {
        if (v.getId() == btnTitleBarLeft.getId()) {
            this.finish();
        }else if (v.getId() == btnSearch.getId()) {
            // A blank box is refused with a toast, so a search from here never sends an empty
            // filter; clearing the box is the way back to the full list.
            if (TextUtils.isEmpty(etSearchPad.getText().toString().trim())) {
                ToastUtils.showShort(this, "请输入您要查找的床位");
                return;
            }
            hospitalBed = etSearchPad.getText().toString().trim();
            mBedList.clear();
            mPageNum = 1;
            getBedList();
        }
    }

    private void getBedList() {
        // Set before the request so scroll events arriving meanwhile do not start a second one;
        // onFinish clears it.
        isLoading = true;
        // Only the first page shows the blocking dialog; later pages load behind the list.
        if (mPageNum == 1)
            showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("status", "14");
        params.put("hospitalBed", hospitalBed);
        // Department ID saved in preferences, 0 if absent, made a string because every parameter
        // is a string.
        params.put("depart", SharedPreferencesUtil.getData(this,"keyDepartId",0) + "");
        params.put("pageNum", mPageNum + "");
        params.put("pageSize", "10");
        HttpUtil.doPost(this, Urls.searchDevice(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // swipeRefresh is checked for null because the binder's unbind may already have
                // set the field to null.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // Keeps only the latest reply; rows accumulate in mBedList, not here.
                mSuffererInfoBean = new Gson().fromJson(responseBody, SuffererInfoBean.class);
                if (mSuffererInfoBean.getResult() == 1) {
                    if (mSuffererInfoBean.getData() == null || mSuffererInfoBean.getData().size() == 0) {
                        // An empty page past the first means the end of the list. The page number
                        // steps back, e.g. from 3 to 2, so the next bottom-scroll asks for page 3
                        // again. An empty first page shows the toast and the empty view instead.
                        if (mPageNum > 1)
                            mPageNum--;
                        else {
                            ToastUtils.showShort(PadStateActivity.this, "本科室暂无床位");
                            padStateAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        mBedList.addAll(mSuffererInfoBean.getData());
                    }
                } else {
                    ToastUtils.showShort(PadStateActivity.this, mSuffererInfoBean.getMsg());
                }
                // Runs for every parsed reply, even after a failure message, so a list cleared by
                // a search or refresh is redrawn when nothing was added.
                padStateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the next scroll to the bottom request another page.
                isLoading = false;
                dismissProgressDialog();
                // a failed request stops the pull-to-refresh spinner too
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, updating its message each time.
     */
    private void showProgressDialog(String msg) {
        // 创建ProgressDialog对象
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        // 显示进度对话框
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    /**
     * Skips dismissing when there is no dialog yet or it is already hidden, so both callbacks can
     * call it.
     */
    private void dismissProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing())
            mCustomProgressDialog.dismiss();
    }
}
