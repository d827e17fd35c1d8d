/*
 * Shows the signed-in user's exchange records as a pull-to-refresh list. onCreateView creates the
 * backing list before inflating and binding, and onActivityCreated wires the toolbar, adapter and
 * refresh listener and then asks the presenter for the records. The presenter answers through
 * updateRecord and the showProgress and hideProgress callbacks, and a pull or the initial load
 * both send the same request with the stored user id. The fragment and the adapter share one list
 * instance, which is only changed in place.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.ExchangeRecordFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.ExchangeRecordRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IExchangeRecordView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordFragment extends BaseSyncFragment<ExchangeRecordFragmentPresenter> implements IExchangeRecordView, MyToolbar.OnBackClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolbar;
    @BindView(R.id.recycler_exchange_record_fragment)
    RefreshableRecycler exchangeRecordFragmentRecycler;

    /**
     * The same instance is handed to the adapter in initView, so it must be refilled rather than
     * reassigned or the adapter keeps showing the old list.
     */
    List<Card> exchangeList;
    ExchangeRecordRecyclerAdapter mExchangeRecordRecyclerAdapter;
    public static ExchangeRecordFragment newInstance() {
        return new ExchangeRecordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initData runs first so the list exists before initView, which runs later in
        // onActivityCreated, passes it to the adapter.
        initData();
        View view = inflater.inflate(R.layout.fragment_exchange_record,container,false);
        // The Unbinder is kept in the field inherited from the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are already bound by onCreateView at this point, so initView can use them.
        initView();
    }

    private void initView() {
        fragmentToolbar.setTitle("兑换记录");
        fragmentToolbar.setOnBackClickListener(this);
        mExchangeRecordRecyclerAdapter = new ExchangeRecordRecyclerAdapter(exchangeList);
        exchangeRecordFragmentRecycler.setAdapter(mExchangeRecordRecyclerAdapter);
        exchangeRecordFragmentRecycler.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        exchangeRecordFragmentRecycler.setOnRefreshListener(this);
        // The user id from stored preferences is sent as a string.
        fragmentPresenter.getExchangeRecordList(User.getPrefData().getData().getId()+"");
    }

    private void initData() {
        exchangeList = new ArrayList<>();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter's results come back through the
        // IExchangeRecordView callbacks below.
        fragmentPresenter = new ExchangeRecordFragmentPresenter(this);
    }

    @Override
    public Bundle saveState() {
        // Nothing is saved; the records are fetched again from the presenter instead.
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onRefresh() {
        // Repeats the initial load with the same user id, sent as a string.
        fragmentPresenter.getExchangeRecordList(User.getPrefData().getData().getId()+"");
    }

    @Override
    public void updateRecord(List<Card> cardList) {
        // Clearing and refilling the shared list, then notifying, redraws every row; an empty
        // cardList leaves an empty list.
        exchangeList.clear();
        exchangeList.addAll(cardList);
        mExchangeRecordRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // Progress is shown as the recycler's own refresh indicator rather than a dialog.
        exchangeRecordFragmentRecycler.refresh();
    }

    @Override
    public void hideProgress() {
        exchangeRecordFragmentRecycler.stopRefresh();
    }

    @Override
    public void showErrorInfo(String msg) {

    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackClick() {
        // Back on the toolbar behaves like the system back key of the host activity.
        getActivity().onBackPressed();
    }
}
