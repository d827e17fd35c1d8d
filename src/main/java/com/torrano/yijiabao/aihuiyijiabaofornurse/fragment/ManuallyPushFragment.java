/*
 * Lets the user pick templates grouped by department and push them to the sufferer passed to
 * getInstance. initData fetches the hospital's departments, selects the first one and loads its
 * templates ten per page. Each department keeps its own page number in mPageNumMap and its loaded
 * templates in mPushDataMap. mPushTempList holds the shown department's templates as references to
 * the same bean objects as that cache. Selection flags live on those beans, so the push button
 * gathers them across all departments through getTempIds, doSendInfo posts them, and
 * refreshPushTempList then clears every flag.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.DepartmentListAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.PushTempAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.DepartListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.PushTempListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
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

public class ManuallyPushFragment extends BaseFragment {
    @Bind(R.id.rc_department)
    RecyclerView rcDepartment;
    @Bind(R.id.rc_push_data)
    RecyclerView rcPushData;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.btn_start_push)
    Button btnStartPush;
    private SuffererInfoBean.DataBean mSuffererInfo;
    private List<PushTempListBean.DataBean> mPushTempList;
    private ArrayList<DepartListBean.DataBean> mDepartList;
    private DepartmentListAdapter departmentListAdapter;
    private PushTempAdapter pushTempAdapter;
    private View emptyView;
    /**
     * Last requested page per department id. Every department is set to 1 when the department list
     * arrives, so this map must be filled before the refresh or scroll listeners read it.
     */
    private Map<Integer, Integer> mPageNumMap;
    /**
     * Id of the department whose templates are shown. Every template request, cache update and
     * page counter is keyed by it.
     */
    private int mCurrentDepartId;
    /**
     * Comma-separated ids built by getTempIds right before a push, then reset to empty once the
     * push request ends.
     */
    private String selectedTempIds;
    private int selectedTempNum;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Templates loaded so far per department id. These lists survive switching departments, so
     * templates selected in one department are still counted when the push happens from another.
     */
    private Map<Integer, List<PushTempListBean.DataBean>> mPushDataMap;

    /**
     * Stores the sufferer in the fragment arguments under the key that initData reads back.
     */
    public static ManuallyPushFragment getInstance(SuffererInfoBean.DataBean suffererInfo) {
        ManuallyPushFragment fragment = new ManuallyPushFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mSuffererInfo", suffererInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_manually_push;
    }

    @Override
    protected void initView(View rootView) {
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        btnStartPush.setOnClickListener(this);
        // Inflated with swipeRefresh only for layout parameters and not attached. pushTempAdapter
        // shows it only after an empty first page.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.layout_empty_view, swipeRefresh, false);
        rcDepartment.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcPushData.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        mSuffererInfo = getArguments().getParcelable("mSuffererInfo");
        mDepartList = new ArrayList<>();
        mPushTempList = new ArrayList<>();
        mPushDataMap = new HashMap<>();
        mPageNumMap = new HashMap<>();

        departmentListAdapter = new DepartmentListAdapter(R.layout.item_department, mDepartList);
        rcDepartment.setAdapter(departmentListAdapter);
        pushTempAdapter = new PushTempAdapter(R.layout.item_push_temp, mPushTempList);
        rcPushData.setAdapter(pushTempAdapter);
        getDepartmentList();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply replace this department's cached and shown
                // templates instead of appending to them.
                mPageNumMap.put(mCurrentDepartId, 1);
                getPushTempListByDepartId();
            }
        });
        departmentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // All other departments are unmarked first, so exactly one row carries the
                // selected flag that setCurrentDepartSelectedNum writes to.
                mCurrentDepartId = mDepartList.get(position).getId();
                for (int i = 0; i < mDepartList.size(); i++) {
                    mDepartList.get(i).setSelected(false);
                }
                mDepartList.get(position).setSelected(true);
                adapter.notifyDataSetChanged();

                // Reuse the cached templates of this department if any were loaded already
                for (Iterator<Map.Entry<Integer, List<PushTempListBean.DataBean>>> it = mPushDataMap.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, List<PushTempListBean.DataBean>> entry = it.next();
                    int departID = entry.getKey();
                    List<PushTempListBean.DataBean> pushList = mPushDataMap.get(departID);
                    // An empty cached list counts as not loaded. A department whose first page
                    // came back empty is therefore fetched again on each visit. That fetch uses
                    // the department's stored page number, not 1.
                    if (departID == mCurrentDepartId && pushList.size() > 0) {
                        mPushTempList.clear();
                        mPushTempList.addAll(mPushDataMap.get(mCurrentDepartId));
                        pushTempAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                getPushTempListByDepartId();

            }
        });
        pushTempAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping ll_temp opens the template's url in WebActivity. Tapping fl_temp toggles
                // the bean's selected flag, which also changes the cached copy because both lists
                // hold the same object.
                if (view.getId() == R.id.ll_temp) {
                    LogUtils.d("进入宣教模板详情页");
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("title", mPushTempList.get(position).getName());
                    intent.putExtra("url", mPushTempList.get(position).getUrl());
                    startActivity(intent);
                } else if (view.getId() == R.id.fl_temp) {
                    mPushTempList.get(position).setSelected(!mPushTempList.get(position).isSelected());
                    // Recounts the selections so the selected department row can show the new
                    // number.
                    setCurrentDepartSelectedNum();
                    departmentListAdapter.notifyDataSetChanged();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        rcPushData.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each time the list reaches its bottom, the current department's page number goes
                // up before the request. For example, with pages 1 and 2 loaded, page 3 is
                // requested. An empty reply steps the number back.
                if (!recyclerView.canScrollVertically(1)) {// 手指不能向上滑动
                    int pageNum = mPageNumMap.get(mCurrentDepartId);
                    pageNum = pageNum + 1;
                    LogUtils.e(">>>>>pageNum:" + pageNum);
                    mPageNumMap.put(mCurrentDepartId, pageNum);
                    getPushTempListByDepartId();
                }
            }
        });
    }

    /**
     * Counts the selected beans in the shown list only and writes that count onto the department
     * marked selected. It is correct only while mPushTempList holds the templates of
     * mCurrentDepartId.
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

    private void getDepartmentList() {
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        // Sends the hospital id from SharedPreferences, or 0 when none is stored, as a string.
        params.put("hospId", "" + SharedPreferencesUtil.getData(getActivity(), "keyHospitalId", 0));
        HttpUtil.doPost(getActivity(), Urls.getDepartByHospId(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                DepartListBean departListBean = new Gson().fromJson(responseBody, DepartListBean.class);
                if (departListBean.getResult() == 1) {

                    mDepartList.clear();
                    mDepartList.addAll(departListBean.getData());
                    // An empty department list leaves both maps empty and requests no templates.
                    if (mDepartList.size() > 0) {
                        for (int i = 0; i < mDepartList.size(); i++) {
                            // Both maps are filled for every department before any template
                            // request. The template callback clears and appends to the map's list
                            // and reads the page number without checking for absence.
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
        Map<String, String> params = new HashMap<>();
        params.put("departId", "" + mCurrentDepartId);
        params.put("pageNum", "" + mPageNumMap.get(mCurrentDepartId));
        // Captures the department at request time so the callback can drop replies that arrive
        // after the user has switched departments.
        final int departId = mCurrentDepartId;
        params.put("pageSize", "10");
        HttpUtil.doPost(getActivity(), Urls.getTmpList(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // The null check covers a reply that arrives after onDestroyView, when unbind has
                // already set swipeRefresh to null.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                // templates of a department the user has since left are not filed under the new one
                if (departId != mCurrentDepartId) {
                    return;
                }
                PushTempListBean pushTempListBean = new Gson().fromJson(responseBody, PushTempListBean.class);
                if (pushTempListBean.getResult() == 1) {
                    if (pushTempListBean.getData() == null || pushTempListBean.getData().size() == 0) {
                        // An empty first page clears the cache and the visible list and shows the
                        // empty view. An empty later page only undoes the page step added by the
                        // scroll listener.
                        if (mPageNumMap.get(mCurrentDepartId) == 1) {
                            LogUtils.d("show Empty View");
                            mPushDataMap.get(mCurrentDepartId).clear();
                            mPushTempList.clear();
                            pushTempAdapter.setEmptyView(emptyView);
                        } else {
                            int pageNum = mPageNumMap.get(mCurrentDepartId);
                            if (pageNum > 1) {
                                pageNum = pageNum - 1;
                                mPageNumMap.put(mCurrentDepartId, pageNum);
                            }
                        }
                    } else {
                        // Page 1 replaces the cache and the shown list, while later pages append.
                        // A page-1 reload brings new bean objects, so any templates selected
                        // earlier in this department are no longer selected.
                        if (mPageNumMap.get(mCurrentDepartId) == 1) {
                            mPushDataMap.get(mCurrentDepartId).clear();
                            mPushTempList.clear();
                        }
                        mPushDataMap.get(mCurrentDepartId).addAll(pushTempListBean.getData());
                        mPushDataMap.put(mCurrentDepartId, mPushDataMap.get(mCurrentDepartId));
                        mPushTempList.addAll(pushTempListBean.getData());
                    }
                    // Recomputed after every successful reply because the shown list may have been
                    // replaced or extended.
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
            case R.id.btn_start_push:
                // Gathers selections from the cache of every department, not just the shown one.
                getTempIds();
                // Zero means no cached bean in any department is selected. Only a toast appears
                // and no request is sent.
                if (selectedTempNum == 0) {
                    ToastUtils.showShort(getActivity(), "请选择宣教推送的内容");
                } else {
                    LogUtils.d("执行推送");
                    doSendInfo();
                }
                break;
        }
    }

    /**
     * Walks every department's cached list and appends each selected id with a comma. For example,
     * selected ids 12 and 7 give "12,7," and then "12,7". Order follows the HashMap iteration, not
     * the screen.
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
                    selectedTempIds = selectedTempIds + pushList.get(i).getId() + ",";
                }
            }
        }
        // Drops the trailing comma. An empty string, meaning nothing selected, is left unchanged.
        if (selectedTempIds.length() > 1) {
            selectedTempIds = selectedTempIds.substring(0, selectedTempIds.length() - 1);
        }
        LogUtils.d("selectedTempIds:" + selectedTempIds);
        LogUtils.d("selectedTempNum:" + selectedTempNum);
    }

    private void doSendInfo() {
        showProgressDialog("正在推送...");
        Map<String, String> params = new HashMap<>();
        // Sends the stored user id, or 0 when none is stored, as nurseId.
        params.put("nurseId", "" + SharedPreferencesUtil.getData(getActivity(), "keyUserId", 0));
        params.put("tmpIds", selectedTempIds);
        // Sends the single sufferer's number from the arguments under suffererNos.
        params.put("suffererNos", mSuffererInfo.getSuffererNo());
        HttpUtil.doPost(getActivity(), Urls.sendInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // Selections are cleared before the result is parsed, so a rejected push also
                // unselects everything. onFinish repeats the same reset.
                selectedTempIds = "";
                selectedTempNum = 0;
                refreshPushTempList();
                BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                if (baseBean.getResult() == 1) {
                    ToastUtils.showShort(getActivity(), "推送成功！");
                    LogUtils.d("跳转到推送历史页面");
                } else {
                    ToastUtils.showLong(getActivity(), baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                selectedTempIds = "";
                selectedTempNum = 0;
                refreshPushTempList();
            }
        });
    }

    /**
     * Clears the selected flag of every cached bean in every department and sets every
     * department's count to 0. Because mPushTempList shares those beans, the shown list is cleared
     * too.
     */
    private void refreshPushTempList() {
        Iterator<Map.Entry<Integer, List<PushTempListBean.DataBean>>> iter = mPushDataMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, List<PushTempListBean.DataBean>> entry = iter.next();
            List<PushTempListBean.DataBean> pushList = entry.getValue();
            for (int i = 0; i < pushList.size(); i++) {
                pushList.get(i).setSelected(false);
            }
        }
        pushTempAdapter.notifyDataSetChanged();
        for (int i = 0; i < mDepartList.size(); i++) {
            mDepartList.get(i).setSelectPushTempNum(0);
        }
        departmentListAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog is built once with the first message. Later calls reuse it and only change its
     * text, so one dialog serves all three requests.
     */
    public void showProgressDialog(String msg) {
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(getActivity(), msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    public void dismissProgressDialog() {
        // The isShowing check makes the second dismissal harmless, since both onSuccessResult and
        // onFinish call this method.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the root view returned by the base class.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four view fields to null, which is why the request callbacks check
        // swipeRefresh before using it.
        ButterKnife.unbind(this);
    }
}
