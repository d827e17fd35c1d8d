/*
 * Shows the logged-in nurse's exchange records in a list that can be refreshed by pulling down.
 * initView builds the list, the adapter and the refresh listener; initData then makes the first
 * request. Each request POSTs the stored user id with a fixed score value and replaces the whole
 * list with the response. An empty or missing result gives the adapter a placeholder view to show.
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.adapter.ExchangeRecordAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ExchangeRecordBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class also implements OnRefreshListener, but initView registers an anonymous listener; both
 * call getExchangeRecordList.
 */
public class ExchangeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.rc_exchange_record)
    RecyclerView rcExchangeRecord;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private ExchangeRecordAdapter exchangeRecordAdapter;
    /**
     * The adapter holds this same list, so it is refilled in place rather than replaced.
     */
    List<ExchangeRecordBean.DataBean> exchangeRecordList;
    private View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        tvTitleBarTitle.setText("兑换记录");
        // The placeholder is inflated once with no parent, and is given to the adapter only when a
        // response has no records.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty_content_view, null);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getExchangeRecordList();
            }
        });
        exchangeRecordList = new ArrayList<>();
        exchangeRecordAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record_recycler, exchangeRecordList);
        rcExchangeRecord.setLayoutManager(new LinearLayoutManager(this));
        rcExchangeRecord.setAdapter(exchangeRecordAdapter);

    }

    @Override
    public void initData() {
        getExchangeRecordList();

    }

    @Override
    public void clickListener(View v) {
        // Only the back button is handled; it closes the screen.
        if(v.getId() == btnTitleBarLeft.getId()){
            finish();
        }
    }

    @Override
    public void onRefresh() {
        getExchangeRecordList();
    }

    private void getExchangeRecordList(){
        Map<String,String> params = new HashMap<>();
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId",0)+"");
        // score is always sent as the fixed string "-1".
        params.put("score","-1");
        HttpUtil.doPost(this, Urls.exchangeRecord(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // The null check covers a response that arrives after the views were unbound.
                if(swipeRefresh != null && swipeRefresh.isRefreshing()){
                    swipeRefresh.setRefreshing(false);
                }
                ExchangeRecordBean bean = new Gson().fromJson(responseBody, ExchangeRecordBean.class);
                // Each response replaces the list and never appends. For example, 5 records
                // followed by a refresh that returns 3 leaves 3.
                exchangeRecordList.clear();
                if(bean.getData() != null && bean.getData().size()>0){
                    exchangeRecordList.addAll(bean.getData());
                }else {
                    // This also runs when data is null, so a response without data shows the
                    // placeholder instead of throwing.
                    exchangeRecordAdapter.setEmptyView(emptyView);
                }

                // The adapter is notified in both branches, so a cleared list also redraws.
                exchangeRecordAdapter.notifyDataSetChanged();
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields through the generated ViewBinder after the base onCreate has run.
        ButterKnife.bind(this);
    }

}
