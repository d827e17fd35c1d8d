/*
 * Shows a list of patient beds to select, then pushes to the selected patients the ids the caller
 * put in the intent extra "tempIds". initData builds the adapter over mSuffererInfoList and calls
 * getSuffererInfo, whose reply refills that list. Row taps, the select-all controls and
 * pull-to-refresh change each bean's selected flag, then rebuild mSelectedBedList and the count
 * text. The push button sends the selected numbers through doSendInfo, which then clears the
 * selection. The adapter shares mSuffererInfoList, so the list is changed in place and each change
 * is followed by notifyDataSetChanged.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.SelectSuffererAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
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
import java.util.List;
import java.util.Map;

public class SelectPushSuffererActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.rc_sufferer)
    RecyclerView rcSufferer;
    @Bind(R.id.img_select_all)
    ImageView imgSelectAll;
    @Bind(R.id.tv_select_all)
    TextView tvSelectAll;
    @Bind(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @Bind(R.id.btn_push)
    Button btnPush;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /*选中的病床*/
    private List<SuffererInfoBean.DataBean> mSelectedBedList;
    /**
     * Holds the last parsed list reply; only its data is copied into mSuffererInfoList.
     */
    private SuffererInfoBean mSuffererInfoBean;
    /*病人列表*/
    private List<SuffererInfoBean.DataBean> mSuffererInfoList;
    /**
     * Created on first use by showProgressDialog and reused for both the load and the push.
     */
    private CustomProgressDialog mCustomProgressDialog;
    /*选中的病床编号*/
    private String suffererNos;

    /**
     * Target state for selectAll: each tap on the select-all image or text flips it, and a refresh
     * or a finished push resets it to false.
     */
    private boolean isSelectAll = false;

    private SelectSuffererAdapter selectSuffererAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_push_sufferer;
    }

    @Override
    public void initView() {
        tvTitleBarTitle.setText("选择床位");
        btnTitleBarLeft.setOnClickListener(this);
        btnTitleBarRight.setOnClickListener(this);
        imgSelectAll.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        btnPush.setOnClickListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(this);
        rcSufferer.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        mSuffererInfoList = new ArrayList<>();
        mSelectedBedList = new ArrayList();
        // The adapter keeps this same list object, which is why later loads clear it and addAll
        // into it instead of assigning a new list.
        selectSuffererAdapter = new SelectSuffererAdapter(R.layout.item_select_sufferer, mSuffererInfoList);
        rcSufferer.setAdapter(selectSuffererAdapter);
        selectSuffererAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips only the tapped row, then rebuilds the selection from every row so that
                // mSelectedBedList, suffererNos and the count match the flags. The numbers are
                // joined with commas and the trailing comma is cut off: patients numbered 3 and 7
                // give "3,7," and then "3,7". With nothing selected the string stays empty.
                mSuffererInfoList.get(position).setSelected(!mSuffererInfoList.get(position).isSelected());
                adapter.notifyDataSetChanged();
                mSelectedBedList.clear();
                suffererNos = "";
                for (int i = 0; i < mSuffererInfoList.size(); i++) {
                    if (mSuffererInfoList.get(i).isSelected()) {
                        mSelectedBedList.add(mSuffererInfoList.get(i));
                        suffererNos += mSuffererInfoList.get(i).getSuffererNo() + ",";
                    }
                }
                if (suffererNos.length() > 1) {
                    suffererNos = suffererNos.substring(0, suffererNos.length() - 1);
                }

                tvSelectedNum.setText("共" + mSelectedBedList.size() + "人");

            }
        });
        getSuffererInfo();
    }


    /**
     * A second call while the dialog is showing only changes its text.
     */
    public void showProgressDialog(String msg) {
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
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
     * 获取病人列表
     */
    private void getSuffererInfo() {
        // Asks for page 1 with a page size of 100, so at most 100 patients are loaded. The
        // department comes from keyDepartId, or is 0 when nothing is saved.
        showProgressDialog("加载中...");
        Map<String, String> params = new HashMap<>();
        params.put("status", "14");//病人
        params.put("depart", SharedPreferencesUtil.getData(this, "keyDepartId", 0) + "");//部门编号
        params.put("pageNum", "1");//页数
        params.put("pageSize", "100");//条数
        HttpUtil.doPost(this, Urls.searchDevice(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // The list is cleared before parsing. A reply whose result is not 1, or that has
                // no data, therefore leaves the list empty, and a result other than 1 also shows
                // the server's message.
                mSuffererInfoList.clear();
                dismissProgressDialog();
                // Both callbacks close the dialog and stop the refresh spinner; the null check
                // guards against the field being unset.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                mSuffererInfoBean = new Gson().fromJson(responseBody, SuffererInfoBean.class);
                if (mSuffererInfoBean.getResult() == 1) {
                    if (mSuffererInfoBean.getData() == null || mSuffererInfoBean.getData().size() == 0) {
                        selectSuffererAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (mSuffererInfoBean.getData().size() > 0) {
                        mSuffererInfoList.addAll(mSuffererInfoBean.getData());
                    }

                } else {
                    ToastUtils.showShort(SelectPushSuffererActivity.this, mSuffererInfoBean.getMsg());
                }
                selectSuffererAdapter.notifyDataSetChanged();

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
        // The two select-all views share one case, so tapping either one flips isSelectAll and
        // applies it to every named row.
        switch (v.getId()) {
            case R.id.btn_title_bar_left:  // 返回
                finish();
                break;
            case R.id.img_select_all:
            case R.id.tv_select_all:
                isSelectAll = !isSelectAll;
                selectAll();
                break;
            case R.id.btn_title_bar_right:
                startActivity(new Intent(this, PushRecordActivity.class));
                break;

            case R.id.btn_push:
                // A push with nothing selected is refused with a toast, so doSendInfo always gets
                // at least one patient number.
                if (mSelectedBedList.size() == 0) {
                    ToastUtils.showShort(this, "请选择推送的病床");
                } else {
                    doSendInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送信息
     */
    private void doSendInfo() {
        // Sends the user id saved under keyUserId, the "tempIds" extra from the starting intent as
        // tmpIds, and the comma-joined patient numbers.
        showProgressDialog("正在推送...");
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("tmpIds", getIntent().getStringExtra("tempIds"));
        params.put("suffererNos", getSufferNos());
        HttpUtil.doPost(this, Urls.sendInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                dismissProgressDialog();
                // The selection is cleared whatever the outcome, in both callbacks, so the next
                // push starts with nothing selected.
                isSelectAll = false;
                selectAll();
                // Only result 1 counts as success; any other result shows the server's message in
                // a long toast.
                BaseBean baseBean = new Gson().fromJson(responseBody, BaseBean.class);
                if (baseBean.getResult() == 1) {
                    ToastUtils.showShort(SelectPushSuffererActivity.this, "推送成功！");
                    LogUtils.d("跳转到推送历史页面");
                } else {
                    ToastUtils.showLong(SelectPushSuffererActivity.this, baseBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                isSelectAll = false;
                selectAll();
            }
        });
    }

    /**
     * Builds the numbers from mSelectedBedList, so it also covers selections made through select
     * all. For example, selected patients 2, 5 and 9 give "2,5,9".
     */
    private String getSufferNos() {
        String suffererNos = "";
        for (int i = 0; i < mSelectedBedList.size(); i++) {
            suffererNos += mSelectedBedList.get(i).getSuffererNo() + ",";
        }

        if (suffererNos.length() > 1) {
            suffererNos = suffererNos.substring(0, suffererNos.length() - 1);
        }
        return suffererNos;
    }

    /**
     * 全选
     */
    private void selectAll() {
        // Applies isSelectAll to every row with a non-empty name and rebuilds mSelectedBedList
        // from those rows. Rows without a name keep their flag and are left out of the list and
        // the count.
        mSelectedBedList.clear();
        if (mSuffererInfoList.size() > 0) {
            for (int i = 0; i < mSuffererInfoList.size(); i++) {
                if (!TextUtils.isEmpty(mSuffererInfoList.get(i).getName())) {
                    mSuffererInfoList.get(i).setSelected(isSelectAll);
                    if (mSuffererInfoList.get(i).isSelected()) {
                        mSelectedBedList.add(mSuffererInfoList.get(i));
                    }
                }
            }
        }
        // The icon follows isSelectAll, not whether every row is actually selected, so single-row
        // taps do not change it.
        if (isSelectAll) {
            imgSelectAll.setImageResource(R.mipmap.ic_select_selected);
        } else {
            imgSelectAll.setImageResource(R.mipmap.ic_select_normal);
        }
        tvSelectedNum.setText("共" + mSelectedBedList.size() + "人");
        selectSuffererAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // the reloaded beds come unselected, so the selection starts again
        isSelectAll = false;
        selectAll();
        // getSuffererInfo then replaces every bean in the list with newly parsed ones.
        getSuffererInfo();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views through its ViewBinder; none of those
        // fields can be used before this call.
        ButterKnife.bind(this);
    }
}
