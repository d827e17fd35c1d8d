/*
 * Runs the points-mall screen. It shows the user's point total, a two-column grid of goods fetched
 * from the server, and entries for the exchange record and for phone-credit exchange. The total
 * starts from the "sumScore" extra and is refetched through getScoreData whenever an "updateScore"
 * broadcast arrives. getGoodList posts type "74", parses the reply with Gson and appends the goods
 * to goodList, the same list object the adapter was built on, then notifies the adapter.
 * Pull-to-refresh empties the list before refetching. The receiver registered in initData is
 * unregistered in onDestroy.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.ShoppingMallGoodsAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.GoodListBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScoreBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.google.gson.Gson;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingMallActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.tv_sum_score)
    TextView tvSumScore;
    @Bind(R.id.fl_exchange_record)
    AutoFrameLayout flExchangeRecord;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.ll_call_exchange)
    AutoLinearLayout llCallExchange;
    @Bind(R.id.ll_alipay_exchange)
    AutoLinearLayout llAlipayExchange;
    @Bind(R.id.rc_goods)
    RecyclerView rcGoods;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Taken from the "sumScore" intent extra, 0 if absent, renewed on "updateScore", and forwarded
     * to PhonePayActivity.
     */
    private int sumScore;

    /**
     * Shared with goodsAdapter by reference and changed in place with clear and addAll, never
     * replaced, so the adapter always reads the current contents.
     */
    private List<GoodListBean.DataBean> goodList;
    private ShoppingMallGoodsAdapter goodsAdapter;
    /**
     * Holds the last parsed score reply. Only its sumScore is copied out, in getScoreData.
     */
    private ScoreBean scoreBean;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_mall;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("积分商城");
        btnTitleBarLeft.setOnClickListener(this);

        flExchangeRecord.setOnClickListener(this);
        llCallExchange.setOnClickListener(this);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        sumScore = getIntent().getIntExtra("sumScore", 0);
        // For example, an extra of 120 displays "120积分". With no extra the screen shows "0积分".
        tvSumScore.setText(sumScore + "积分");

        goodList = new ArrayList<>();
        // The adapter keeps this exact list instance. Assigning a new list to goodList would leave
        // the grid showing the old one.
        goodsAdapter = new ShoppingMallGoodsAdapter(R.layout.item_goods_recycler_mall, goodList);

        // Two items per row.
        rcGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rcGoods.setAdapter(goodsAdapter);

    }

    @Override
    public void initData() {
        getGoodList();

        // The receiver ignores the intent's contents and simply refetches the total from the
        // server.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getScoreData();
            }
        };
        IntentFilter filter = new IntentFilter("updateScore");
        // Registered only once initData has run. onDestroy unregisters it, guarded by the null
        // check.
        registerReceiver(broadcastReceiver, filter);

    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.fl_exchange_record:
                startActivity(ExchangeRecordActivity.class);
                break;
            case R.id.ll_call_exchange:
                Intent intent = new Intent(this, PhonePayActivity.class);
                // Forwards the current total, which may already have been updated by an
                // "updateScore" broadcast since the screen opened.
                intent.putExtra("sumScore", sumScore);
                startActivity(intent);
                break;
            case R.id.btn_title_bar_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // getGoodList appends rather than replaces, so the list is cleared first to avoid showing
        // every item twice. Notifying here empties the grid while the new request is in flight.
        goodList.clear();
        goodsAdapter.notifyDataSetChanged();
        getGoodList();

    }

    private void getGoodList() {

        // The success callback and onFinish both dismiss this dialog. dismissProgressDialog
        // tolerates being called twice.
        showProgressDialog("加载中...");

        Map<String, String> params = new HashMap<>();
        params.put("type", "74");

        HttpUtil.doPost(this, Urls.getGoodsList(), params, new HttpUtil.IRequestCallBack() {

            @Override
            public void onSuccessResult(String responseBody) {

                dismissProgressDialog();

                // Stops the spinner only when a pull-to-refresh is in progress. The first load
                // from initData leaves it untouched.
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }

                GoodListBean goodListBean = new Gson().fromJson(responseBody, GoodListBean.class);
                // Parsed items are appended to the existing list. Calling getGoodList again
                // without clearing first would stack the same goods again.
                goodList.addAll(goodListBean.getData());
                goodsAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
                // a failed request stops the pull-to-refresh spinner too
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }

        });

    }

    /**
     * 获取用户今日积分
     */
    private void getScoreData() {

        Map<String, String> params = new HashMap<>();
        // A missing stored user id is sent as "0".
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");

        HttpUtil.doPost(this, Urls.getTodayScore(), params, new HttpUtil.IRequestCallBack() {

            @Override
            public void onSuccessResult(String responseBody) {
                scoreBean = new Gson().fromJson(responseBody, ScoreBean.class);
                // The total and its text change only when the reply carries data. Otherwise the
                // previous sumScore stays, and so does the value forwarded to PhonePayActivity.
                if (scoreBean.getData() != null) {
                    sumScore = scoreBean.getData().getSumScore();
                    tvSumScore.setText(sumScore + "积分");
                }
            }

            @Override
            public void onFinish() {

            }

        });

    }

    /**
     * Reuses a single dialog. The msg passed to the constructor matters only on first creation,
     * and setMsg applies the text on every call.
     */
    public void showProgressDialog(String msg) {
        if (null == mCustomProgressDialog) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created or it is already hidden, so both request
     * callbacks can call it.
     */
    public void dismissProgressDialog() {
        if (null != mCustomProgressDialog && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initData created it.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

}
