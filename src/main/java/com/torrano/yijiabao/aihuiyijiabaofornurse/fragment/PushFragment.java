/*
 * Shows a hospital's departments next to a paged list of push templates for the selected
 * department, and lets the nurse tick templates to send. getDepartmentList runs from initData,
 * seeds one cache entry per department (page 1, empty list), selects the first department and
 * loads its templates. Each department's loaded templates stay in mPushDataMap and its last
 * requested page in mPageNumMap, both keyed by mCurrentDepartId. mPushTempList, the list on
 * screen, holds the same bean objects as the cache, so ticks survive department switches. The push
 * button gathers every ticked template across all departments and passes their ids to
 * SelectPushSuffererActivity.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PushRecordActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SelectPushSuffererActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.DepartmentListAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.PushTempAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.DepartListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushTempListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 场景：护士
 * 功能：宣教推送
 */

public class PushFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The bound view fields are package-visible because the generated ViewBinder assigns them
     * directly and sets them back to null on unbind.
     */
    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;//下拉刷新
    @Bind(R.id.btn_start_push)
    Button btnStartPush;
    @Bind(R.id.rc_department)
    RecyclerView rcDepartment;
    @Bind(R.id.rc_push_data)
    RecyclerView rcPushData;

    private DepartmentListAdapter departmentListAdapter;
    private PushTempAdapter pushTempAdapter;
    /**
     * Key into both mPushDataMap and mPageNumMap; each template request and the scroll handler
     * read the entry for this id.
     */
    private int mCurrentDepartId;
    private ArrayList<DepartListBean.DataBean> mDepartList;
    /**
     * Backing list of pushTempAdapter. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps seeing the same object.
     */
    private List<PushTempListBean.DataBean> mPushTempList;
    private View emptyView;
    private String selectedTempIds;//选择的模板id
    private int selectedTempNum;//选择的模板数量
    private Map<Integer, List<PushTempListBean.DataBean>> mPushDataMap;//存放所有科室数据列表
    private Map<Integer, Integer> mPageNumMap;//存放所有科室查询到的pageNum
    private CustomProgressDialog mCustomProgressDialog;

    public static PushFragment getInstance() {
        return new PushFragment();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_push;
    }

    @Override
    protected void initView(View view) {
        // The fragment itself is the listener; clickListener below switches on these two ids.
        btnStartPush.setOnClickListener(this);//按钮注册监听
        btnTitleBarRight.setOnClickListener(this);
        btnTitleBarLeft.setVisibility(View.GONE);
        tvTitleBarTitle.setText("宣教推送");
        // swipeRefresh is passed only to supply layout params, since attachToRoot is false; the
        // view is attached later as the adapter's empty view.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, swipeRefresh, false);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(this);
        rcDepartment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcPushData.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    /**
     * The lists are created before the adapters because each adapter is handed these exact list
     * objects, and later code changes them in place and then calls notifyDataSetChanged.
     */
    @Override
    protected void initData() {
        mDepartList = new ArrayList<>();
        mPushTempList = new ArrayList<>();
        mPushDataMap = new HashMap<>();
        mPageNumMap = new HashMap<>();
        departmentListAdapter = new DepartmentListAdapter(R.layout.item_department, mDepartList);
        rcDepartment.setAdapter(departmentListAdapter);
        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one department is flagged selected at a time. setCurrentDepartSelectedNum
                // writes the tick count to whichever department carries the flag.
                mCurrentDepartId = mDepartList.get(position).getId();//切换科室，即设置科室id
                //更新部门列表，更新被选中科室状态
                for (int i = 0; i < mDepartList.size(); i++) {
                    mDepartList.get(i).setSelected(false);
                }
                mDepartList.get(position).setSelected(true);
                adapter.notifyDataSetChanged();

                //更新宣教列表
                Iterator<Map.Entry<Integer, List<PushTempListBean.DataBean>>> iter = mPushDataMap.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Integer, List<PushTempListBean.DataBean>> entry = iter.next();
                    int departID = entry.getKey();
                    List<PushTempListBean.DataBean> pushList = entry.getValue();
                    // Reuses the cached templates only when the list for the new department is
                    // non-empty; a department never loaded (or loaded empty) falls through to a
                    // server request with its stored page number.
                    if (departID == mCurrentDepartId && pushList.size() > 0) {
                        //已经缓存到则不用重新向服务器请求
                        mPushTempList.clear();
                        mPushTempList.addAll(mPushDataMap.get(mCurrentDepartId));
                        pushTempAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                //向服务器请求
                getPushTempListByDepartId();

            }
        });

        pushTempAdapter = new PushTempAdapter(R.layout.item_push_temp, mPushTempList);
        rcPushData.setAdapter(pushTempAdapter);

        pushTempAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ll_temp opens the template's page in WebActivity; fl_temp toggles its tick.
                if (view.getId() == R.id.ll_temp) {
                    LogUtils.d("进入宣教模板详情页");
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", mPushTempList.get(position).getTitle());
                    intent.putExtra("url", mPushTempList.get(position).getUrl());
                    startActivity(intent);
                } else if (view.getId() == R.id.fl_temp) {
                    // The bean is the same object held in mPushDataMap, so the tick also lands in
                    // the cache that getTempIds reads.
                    mPushTempList.get(position).setSelected(!mPushTempList.get(position).isSelected());
                    setCurrentDepartSelectedNum();
                    // The department list is refreshed too, because its selected-count figure for
                    // the current department just changed.
                    departmentListAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }

            }
        });

        rcPushData.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the list cannot move further down. The next
                // page is then requested, e.g. stored page 2 becomes 3 and is saved before the
                // request reads it.
                if (!recyclerView.canScrollVertically(1)) {//滑到底部
                    int pageNum = mPageNumMap.get(mCurrentDepartId);
                    pageNum++;
                    LogUtils.e(">>>>>pageNum:" + pageNum);
                    mPageNumMap.put(mCurrentDepartId, pageNum);
                    getPushTempListByDepartId();//上滑到底，持续发起下一页
                }
            }
        });
        getDepartmentList();
    }

    /**
     * Counts ticks only in the displayed list (the current department) and stores that count on
     * every department flagged selected.
     */
    private void setCurrentDepartSelectedNum() {
        int selectedNum = 0;
        for (int i = 0; i < mPushTempList.size(); i++) {
            if (mPushTempList.get(i).isSelected()) {
                selectedNum++;
            }
        }
        for (int i = 0; i < mDepartList.size(); i++) {
            if (mDepartList.get(i).isSelected()) {
                mDepartList.get(i).setSelectPushTempNum(selectedNum);
            }

        }
    }

    /**
     * The dialog is built once and reused; later calls only change its message before showing it.
     */
    public void showProgressDialog(String msg) {
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(getActivity(), msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    public void dismissProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    /**
     * The hospital id comes from SharedPreferences with 0 as the default and is sent as a string.
     */
    private void getDepartmentList() {
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("hospId", "" + SharedPreferencesUtil.getData(getActivity(), "keyHospitalId", 0));
        HttpUtil.doPost(getActivity(), Urls.getDepartByHospId(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                DepartListBean departListBean = new Gson().fromJson(responseBody, DepartListBean.class);
                // A result of 1 is the success case here; any other value shows the server message
                // as a toast.
                if (departListBean.getResult() == 1) {
                    mDepartList.clear();
                    mDepartList.addAll(departListBean.getData());
                    // With no departments, nothing is selected and no template request is made.
                    if (mDepartList.size() > 0) {
                        for (int i = 0; i < mDepartList.size(); i++) {
                            // Every department gets a page number and a list before any template
                            // request. Reading mPageNumMap for a missing id returns null, and
                            // unboxing it to int would throw NullPointerException.
                            mPageNumMap.put(mDepartList.get(i).getId(), 1);
                            mPushDataMap.put(mDepartList.get(i).getId(), new ArrayList<PushTempListBean.DataBean>());
                        }
                        mDepartList.get(0).setSelected(true);
                        departmentListAdapter.notifyDataSetChanged();
                        mCurrentDepartId = mDepartList.get(0).getId();
                        getPushTempListByDepartId();
                    }
                } else {
                    ToastUtils.showShort(getActivity(), departListBean.getMsg());
                    LogUtils.d(departListBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });

    }

    private void getPushTempListByDepartId() {
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("departId", "" + mCurrentDepartId);
        params.put("pageNum", "" + mPageNumMap.get(mCurrentDepartId));
        // mCurrentDepartId is a field that a department click can change before the response
        // arrives, so the id the request was made for is kept in this final local.
        final int departId = mCurrentDepartId;
        params.put("pageSize", "10");
        HttpUtil.doPost(getActivity(), Urls.getTmpList(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // swipeRefresh is null once onDestroyView has unbound the views, so this check
                // covers callbacks that arrive after that.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // templates of a department the user has since left are not filed under the new one
                if (departId != mCurrentDepartId) {
                    return;
                }
                PushTempListBean pushTempListBean = new Gson().fromJson(responseBody, PushTempListBean.class);
                if (pushTempListBean.getResult() == 1) {

                    if (pushTempListBean.getData() != null && pushTempListBean.getData().size() != 0) {
                        // Page 1 replaces rather than appends. For example, a department holding
                        // 20 cached items that is pulled to refresh and gets 10 back ends with
                        // just those 10 in both lists.
                        if (mPageNumMap.get(mCurrentDepartId) == 1) {
                            mPushDataMap.get(mCurrentDepartId).clear();
                            mPushTempList.clear();
                        }
                        // The same bean objects go into the cache and into the displayed list,
                        // which keeps ticks shared between them.
                        mPushDataMap.get(mCurrentDepartId).addAll(pushTempListBean.getData());
                        mPushDataMap.put(mCurrentDepartId, mPushDataMap.get(mCurrentDepartId));
                        mPushTempList.addAll(pushTempListBean.getData());

                    } else {
                        // An empty first page clears the cache and the list and shows the
                        // placeholder view.
                        if (mPageNumMap.get(mCurrentDepartId) == 1) {
                            LogUtils.d("show Empty View");
                            mPushDataMap.get(mCurrentDepartId).clear();
                            mPushTempList.clear();
                            pushTempAdapter.setEmptyView(emptyView);
                        } else {//不然会一直向服务器请求数据
                            // Rolls the page back after an empty later page. If page 3 comes back
                            // empty, the stored page returns to 2, so the next scroll to the
                            // bottom asks for 3 again instead of 4.
                            int pageNum = mPageNumMap.get(mCurrentDepartId);
                            if (pageNum > 1) {
                                pageNum--;
                                mPageNumMap.put(mCurrentDepartId, pageNum);
                            }
                        }

                    }
                    // The count is recomputed because a page-1 reload can replace ticked beans
                    // with the server's new ones.
                    setCurrentDepartSelectedNum();
                    departmentListAdapter.notifyDataSetChanged();
                    pushTempAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showShort(getActivity(), pushTempListBean.getMsg());
                    LogUtils.d(pushTempListBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }


    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_right://跳转到推送记录界面
                startActivity(new Intent(getActivity(), PushRecordActivity.class));
                break;
            case R.id.btn_start_push:
                getTempIds();
                // selectedTempNum and selectedTempIds are filled by getTempIds just above and
                // cover ticks in all cached departments, not only the visible one.
                if (selectedTempNum == 0) {
                    ToastUtils.showShort(getActivity(), "请选择宣教推送的内容");
                } else {
                    LogUtils.d("执行推送");
                    Intent intent = new Intent(getActivity(), SelectPushSuffererActivity.class);
                    // tempIds is a comma-separated string of template ids with no trailing comma.
                    intent.putExtra("tempIds", selectedTempIds);
                    startActivity(intent);
                }
                break;


        }
    }

    /**
     * Resets only the current department to page 1, so the request's page-1 branch replaces that
     * department's cache and displayed list.
     */
    @Override
    public void onRefresh() {
        mPageNumMap.put(mCurrentDepartId, 1);
        getPushTempListByDepartId();
    }

    /**
     * Walks every department's cached list. For example, ticked ids 5 and 9 build "5,9," and the
     * trailing comma is cut to give "5,9". With nothing ticked the string stays empty and the trim
     * is skipped. The order follows HashMap iteration, not the on-screen department order.
     */
    private void getTempIds() {
        selectedTempNum = 0;
        selectedTempIds = "";
        Iterator<Map.Entry<Integer, List<PushTempListBean.DataBean>>> iter = mPushDataMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, List<PushTempListBean.DataBean>> entry = iter.next();
            List<PushTempListBean.DataBean> pushList = entry.getValue();
            for (int i = 0; i < pushList.size(); i++) {
                if (pushList.get(i).isSelected()) {
                    selectedTempNum++;
                    selectedTempIds += pushList.get(i).getId() + ",";
                }
            }
        }
        if (selectedTempIds.length() > 1) {
            selectedTempIds = selectedTempIds.substring(0, selectedTempIds.length() - 1);
        }
        LogUtils.d("selectedTempIds:" + selectedTempIds);
        LogUtils.d("selectedTempNum:" + selectedTempNum);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /**
         * 在Fragment中进行ButterKnife.bind操作，及时得到注入的控件
         * 在onDestroyView()中调用ButterKnife.unbind(this);
         */
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen here, before initView and initData touch the view fields, assuming
        // the base class calls them after this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, which is why the network callbacks test
        // swipeRefresh for null.
        ButterKnife.unbind(this);
    }


}
