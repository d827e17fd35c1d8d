/*
 * Shows the nurse's department beds as a paged list and lets the nurse open a patient's details,
 * push a task, or discharge the patient. getBedList posts for one page of ten at the current
 * mPageNum and appends the answer to mSuffererList, which is the list the adapter draws from.
 * Pull-to-refresh, the two broadcasts and a successful discharge all reset to page 1 and clear the
 * list first, while scrolling to the last fully visible row asks for the next page. isLoading is
 * set when a page request starts and cleared in its onFinish, so scrolling starts only one page
 * load at a time. initData uses the list and adapter that initView creates.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.BedInfoAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 床位信息 界面
 */

public class BedInfoActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.rc_bed)
    RecyclerView rcBed;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    /**
     * One-based page number sent as pageNum; it goes up by one per scroll-triggered load and steps
     * back when a later page comes back empty.
     */
    private int mPageNum = 1;
    /** a page request is on its way: scrolling at the end asks for no other until it answers */
    private boolean isLoading;

    /**
     * Holds the last parsed page response; each answer replaces it.
     */
    private SuffererInfoBean mSuffererInfoBean;
    /**
     * The same list object is handed to the adapter, so adding or clearing here changes what the
     * RecyclerView shows after notifyDataSetChanged.
     */
    private List<SuffererInfoBean.DataBean> mSuffererList;
    private BedInfoAdapter mBedInfoAdapter;

    /**
     * Set as the adapter's empty view only when page 1 comes back with no beds.
     */
    private View emptyView;
    private MyAlertDialog leaveHospDialog;  // 出院警告弹窗
    private CustomProgressDialog mCustomProgressDialog;
    private BroadcastReceiver refreshReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bed_info;
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {

        // The right title button is hidden on this screen.
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("床位信息");

        btnTitleBarLeft.setOnClickListener(this);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again at page 1 with an empty list makes the reload replace the rows
                // instead of appending after them.
                mPageNum = 1;
                mSuffererList.clear();
                getBedList();
            }
        });

        /*设置RecyclerView*/
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_view, swipeRefresh, false);
        rcBed.setLayoutManager(new LinearLayoutManager(BedInfoActivity.this));
        mSuffererList = new ArrayList<SuffererInfoBean.DataBean>();
        mBedInfoAdapter = new BedInfoAdapter(R.layout.item_bed_info, mSuffererList);
        rcBed.setAdapter(mBedInfoAdapter);

        mBedInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The handler goes on only when isClickAllowed() returns true. Otherwise the click is
                // logged and dropped.
                if (!isClickAllowed()) {
                    LogUtils.d("onItemChildClick fastClick!");
                    return;
                }
                switch (view.getId()) {
                    case R.id.fl_bed: {// 床位标签点击事件
                        // 根据病人姓名判断是否是空床
                        if (TextUtils.isEmpty(mSuffererList.get(position).getName())) {
                            ToastUtils.showShort(BedInfoActivity.this, "暂无病人入院");
                        } else {
                            Intent intent = new Intent(BedInfoActivity.this, BedDetailActivity.class);
                            intent.putExtra("suffererDetail", mSuffererList.get(position));
                            startActivity(intent);
                        }
                        break;
                    }
                    case R.id.tv_leave_hosp: { // 出院点击事件
                        // Both values are trimmed before building the dialog text; a bed name such
                        // as "12" becomes "12床", while "12床" is left as it is.
                        String bedName = mSuffererList.get(position).getHospitalBed().trim();
                        String patientName = mSuffererList.get(position).getName().trim();
                        if (!bedName.contains("床")) {
                            bedName = bedName + "床";
                        }
                        String dialogContent = "确定要为" + bedName + patientName + "出院吗？\n出院后该床位将变为空床";
                        final String suffererNo = mSuffererList.get(position).getSuffererNo();
                        leaveHospDialog = new MyAlertDialog(BedInfoActivity.this, R.style.MyAlertDialog,
                                "提示", dialogContent, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                leaveHospDialog.dismiss();
                                // The patient number is the one read when the dialog opened, so
                                // a reload behind the dialog cannot change whom it discharges.
                                doLeaveHospital(suffererNo);
                            }
                        });
                        leaveHospDialog.show();
                        break;
                    }
                    case R.id.tv_push: { // 推送点击事件
                        Intent intent = new Intent(BedInfoActivity.this, PushMissionActivity.class);
                        intent.putExtra("suffererInfo", mSuffererList.get(position));
                        startActivity(intent);
                        break;
                    }
                }
            }
        });

        rcBed.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int endCompletelyPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // With ten rows loaded, the last completely visible position 9 equals the count
                // minus one, so page 2 is requested. isLoading stops repeated scroll events from
                // firing more requests before that one answers.
                if (!isLoading && endCompletelyPosition == recyclerView.getAdapter().getItemCount() - 1) {
                    mPageNum += 1;
                    getBedList();
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // 注册广播：病人状态或信息更新时刷新列表
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPageNum = 1;
                mSuffererList.clear();
                getBedList();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("updateSuffererState");
        filter.addAction("updateSuffererInfo");
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(refreshReceiver, filter);

        // First load at page 1, shown with the progress dialog.
        getBedList();
    }

    /**
     * 分页获取本科室的床位列表
     */
    private void getBedList() {
        // Cleared only in onFinish, so the scroll listener stays blocked until the request's
        // callback ends.
        isLoading = true;
        // Only the first page shows the blocking progress dialog; later pages load behind the
        // list.
        if (mPageNum == 1) {
            showProgressDialog("加载中...");
        }
        Map<String, String> params = new HashMap<>();
        params.put("status", "14");
        // The department id is read from saved preferences, with 0 as the default when none is
        // stored.
        params.put("depart", SharedPreferencesUtil.getData(BedInfoActivity.this, "keyDepartId", 0) + "");
        params.put("pageNum", mPageNum + "");
        params.put("pageSize", "10");
        HttpUtil.doPost(BedInfoActivity.this, Urls.searchDevice(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // The pull-to-refresh spinner started by onRefresh is stopped here; swipeRefresh
                // is checked for null before use.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                mSuffererInfoBean = new Gson().fromJson(responseBody, SuffererInfoBean.class);
                if (mSuffererInfoBean.getResult() == 1) {
                    // An empty page after page 1 means there are no more beds, so mPageNum steps
                    // back. For example, after page 3 comes back empty it is 2 again, and the next
                    // scroll to the end asks for page 3 once more. An empty page 1 means the
                    // department has no beds, and the empty view is shown.
                    if (mSuffererInfoBean.getData() == null || mSuffererInfoBean.getData().size() == 0) {
                        if (mPageNum > 1) {
                            mPageNum--;
                        } else {
                            ToastUtils.showShort(BedInfoActivity.this, "本科室暂无床位");
                            mBedInfoAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        mSuffererList.addAll(mSuffererInfoBean.getData());
                    }
                } else {
                    // A result other than 1 shows the server's message and adds nothing to the
                    // list.
                    ToastUtils.showShort(BedInfoActivity.this, mSuffererInfoBean.getMsg());
                }
                // Runs on every parsed answer, so a list cleared for a refresh is redrawn even
                // when the new page brings nothing.
                mBedInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Frees the next page load and makes sure the progress dialog is gone.
                isLoading = false;
                dismissProgressDialog();
            }
        });
    }

    /**
     * 执行出院的操作
     */
    private void doLeaveHospital(String suffererNo) {
        // Discharges one patient by number; the user and department ids come from saved
        // preferences, defaulting to 0.
        showProgressDialog("正在出院...");
        Map<String, String> params = new HashMap<>();
        params.put("suffererNos", suffererNo);
        params.put("nurseId", SharedPreferencesUtil.getData(BedInfoActivity.this, "keyUserId", 0) + "");
        params.put("departId", SharedPreferencesUtil.getData(BedInfoActivity.this, "keyDepartId", 0) + "");
        // 34：出院
        params.put("infoStateId", "34");

        HttpUtil.doPost(BedInfoActivity.this, Urls.sendInfomation(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                // The whole list is reloaded from page 1 so the discharged bed shows its new state
                // rather than patching one row.
                if (baseBean.getResult() == 1) {
                    ToastUtils.showShort(BedInfoActivity.this, "病人出院成功");
                    mPageNum = 1;
                    mSuffererList.clear();
                    getBedList();
                } else {
                    ToastUtils.showShort(BedInfoActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 顶部标题栏返回按钮的点击事件
     */
    @Override
    public void clickListener(View v) {
        // Only the left title button closes the screen; other views passed here are ignored.
        if (v.getId() == btnTitleBarLeft.getId()) {
            finish();
        }
    }

    /**************************************** 工 具 方 法 ****************************************/
    /**
     * 显示加载框，文字可改变
     */
    private void showProgressDialog(String msg) {
        // The dialog is built once and reused. The text is set on every call because the
        // constructor's message only applies to the first one.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(BedInfoActivity.this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    private void dismissProgressDialog() {
        // Does nothing when no dialog was ever made or it is already hidden, so both callbacks of
        // a request may call it.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through BedInfoActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the receiver no longer reloads a destroyed
        // screen.
        unregisterReceiver(refreshReceiver);
    }
}
