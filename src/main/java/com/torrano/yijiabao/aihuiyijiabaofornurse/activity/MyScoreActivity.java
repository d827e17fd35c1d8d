/*
 * Shows the point total, today's income and spending, a daily sign-in button and a pull-to-refresh
 * list of point history for the nurse whose id is kept under keyUserId. Every request posts that
 * nurseId and parses the reply with Gson into ScoreBean or ScoreHistoryBean. initData loads the
 * summary and the history; a successful sign-in reloads both and sends an updateScore broadcast,
 * while pulling down reloads only the history. isTodaySign, set from the summary, decides whether
 * the sign button sends a request or only shows a toast.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.ScoreHistoryAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScoreBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ScoreHistoryBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyScoreActivity extends BaseActivity {
    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.tv_sign_score)
    TextView tvSignScore;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_today_get_score)
    TextView tvTodayGetScore;
    @Bind(R.id.tv_today_pay_score)
    TextView tvTodayPayScore;
    @Bind(R.id.btn_sign)
    Button btnSign;
    @Bind(R.id.rc_score_history)
    RecyclerView rcScoreHistory;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ScoreBean scoreBean;
    private ScoreHistoryAdapter scoreHistoryAdapter;
    private List<ScoreHistoryBean.DataBean> scoreHistoryList;
    /**
     * Becomes true only when a summary reports a positive sign score, and nothing here resets it,
     * so it stays true for the life of the activity.
     */
    private boolean isTodaySign = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_score;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("我的积分");
        // The activity itself is the click listener for both the back area and the sign button.
        btnTitleBarLeft.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        rcScoreHistory.setLayoutManager(new LinearLayoutManager(this));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getScoreHistory();
            }
        });
    }

    @Override
    public void initData() {
        scoreHistoryList = new ArrayList<>();
        // The adapter keeps this same list object; getScoreHistory refills it in place, so
        // replacing the field with a new list would leave the adapter showing stale rows.
        scoreHistoryAdapter = new ScoreHistoryAdapter(R.layout.item_rc_score_history, scoreHistoryList);
        rcScoreHistory.setAdapter(scoreHistoryAdapter);
        getScoreData();
        getScoreHistory();
    }

    @Override
    public void clickListener(View view) {
        switch (view.getId()) {
            case R.id.btn_title_bar_left:
                finish();
                break;
            case R.id.btn_sign:
                // Before the summary reply arrives the flag is still false, so a tap then still
                // sends a sign request.
                if (isTodaySign) {
                    ToastUtils.showShort(this, "今日已签到，不能重复签到");
                } else {
                    doSign();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /*
    * 获取积分数据
    * */
    private void getScoreData() {
        Map<String, String> params = new HashMap<>();
        // The stored id is read with 0 as default and turned into text, so id 42 posts "42" and a
        // missing id posts "0".
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        HttpUtil.doPost(this, Urls.getTodayScore(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String result) {
                scoreBean=new Gson().fromJson(result, ScoreBean.class);
                // Appending "" hands setText a string, so the total is never taken as a string
                // resource id.
                tvScore.setText(scoreBean.getData().getSumScore()+"");
                tvTodayGetScore.setText("今日收入:"+scoreBean.getData().getIncomeScore());
                tvTodayPayScore.setText("今日支出:"+scoreBean.getData().getSpendScore());
                // Any sign score above zero means today's sign-in is done: the button is
                // relabelled and later taps only show a toast; zero leaves both unchanged.
                if (scoreBean.getData().getSignScore()>0){
                    //签到
                    btnSign.setText("已签到");
                    isTodaySign=true;
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 签到
     * */
    private void doSign(){
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("type","0");
        HttpUtil.doPost(this, Urls.doSign(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String result) {
                ToastUtils.showShort(MyScoreActivity.this,"签到成功");
                // After a sign-in both views are reloaded and any receiver registered for the
                // updateScore action is told the points changed.
                getScoreData();
                getScoreHistory();
                sendBroadcast(new Intent("updateScore"));
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取历史积分,签到历史
     * */
    private void getScoreHistory(){
        Map<String, String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        HttpUtil.doPost(this, Urls.getScoreHistory(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String result) {
                if (swipeRefresh!=null){
                    if (swipeRefresh.isRefreshing()){
                        // Stopping the spinner here ends a pull-to-refresh as soon as a reply
                        // arrives.
                        swipeRefresh.setRefreshing(false);
                    }
                }
                ScoreHistoryBean scoreHistoryBean = new Gson().fromJson(result, ScoreHistoryBean.class);
                // Clearing before addAll replaces the rows instead of appending: five old rows and
                // a three-item reply leave three.
                scoreHistoryList.clear();
                scoreHistoryList.addAll(scoreHistoryBean.getData());
                // An empty history also shows a toast.
                scoreHistoryAdapter.notifyDataSetChanged();
                if (scoreHistoryList.size() == 0) {
                    ToastUtils.showShort(MyScoreActivity.this, "暂无历史积分");
                }

            }

            @Override
            public void onFinish() {
                // a failed request stops the pull-to-refresh spinner too
                if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }
}
