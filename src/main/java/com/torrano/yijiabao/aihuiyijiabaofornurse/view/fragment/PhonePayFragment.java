/*
 * Shows a three-column grid of phone-credit cards and keeps at most one card selected.
 * onCreateView builds eleven card entries before binding the views, and onActivityCreated hands
 * that list to the adapter and registers this fragment as its card click listener. A card click
 * clears every selection flag, marks the tapped card and redraws the grid. The presenter, the
 * state methods and the progress callbacks are empty, and the pay button only gets a ripple.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.PhonePay;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.PhonePayFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.PhonePayRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPhonePayView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

public class PhonePayFragment extends BaseSyncFragment<PhonePayFragmentPresenter>
implements IPhonePayView,MyToolbar.OnBackClickListener,PhonePayRecyclerAdapter.OnCardClickListener{

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolBar;
    @BindView(R.id.recycler_phone_pay_fragment)
    RecyclerView phonePayFragmentRecycler;
    @BindView(R.id.button_pay_phone_fragment)
    TextView payPhoneButton;
    PhonePayRecyclerAdapter mPhonePayRecyclerAdapter;
    /**
     * The adapter is built with this list. onCardClick changes the selected flags of its entries
     * and then notifies the adapter.
     */
    List<PhonePay> phonePayList;
    /**
     * -1 means no card has been tapped yet, so the first tap at any position of 0 or more counts
     * as a change.
     */
    private int lastSelected = -1;
    private int currentSelected = -2;

    public static PhonePayFragment newInstance(){
        return new PhonePayFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The list must exist before onActivityCreated builds the adapter from it.
        initData();
        View view = inflater.inflate(R.layout.fragment_phone_pay, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }
    private void initView() {
        fragmentToolBar.setTitle("话费兑换");
        fragmentToolBar.setOnBackClickListener(this);
        ViewUtil.addRippleToView(payPhoneButton, 10, R.color.colorGrayLight);
        mPhonePayRecyclerAdapter = new PhonePayRecyclerAdapter(phonePayList);
        mPhonePayRecyclerAdapter.setOnCardClickListener(this);
        phonePayFragmentRecycler.setAdapter(mPhonePayRecyclerAdapter);
        // Three columns, so the eleven cards fill rows of 3, 3, 3 and 2.
        phonePayFragmentRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    private void initData(){
        phonePayList = new ArrayList<>();
        // Adds eleven identical entries, all unselected, so no card is selected when the page
        // opens.
        for (int i = 0; i<11; i++){
            phonePayList.add(new PhonePay("100元", false, "1000"));
        }
    }
    @Override
    public void initPresenter() {
    }


    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCardClick(View v, int position) {
        MyLog.v("util", "点击了话费位置：" + position + "前位置：" + lastSelected);
        // Tapping the card that is already selected does nothing. For example, tapping 2 and then
        // 2 again redraws only once.
        if (lastSelected != position){
            lastSelected = position;
            // Every flag is cleared before the tapped one is set, so exactly one card stays
            // selected after a tap.
            for (PhonePay pay:phonePayList){
                pay.setSelected(false);
            }
            phonePayList.get(position).setSelected(true);
            //切换数据
            mPhonePayRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public Bundle saveState() {
        // Keeps no state: this returns null, and restoreState ignores its bundle.
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorInfo(String msg) {

    }
}
