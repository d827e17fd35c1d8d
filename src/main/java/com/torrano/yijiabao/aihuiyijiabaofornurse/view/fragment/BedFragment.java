/*
 * Shows bed information as tabs over a ViewPager whose pages come from BedFragmenetPagerAdapter,
 * with a toolbar back arrow to the previous screen. The views are bound in onCreateView, and tabs
 * and pager are wired in onActivityCreated. No presenter is created, and the progress and error
 * callbacks do nothing.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.BedFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.BedFragmenetPagerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBedView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class BedFragment extends BaseSyncFragment<BedFragmentPresenter> implements IBedView, MyToolbar.OnBackClickListener {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolbar;
    @BindView(R.id.tab_bed_fragment)
    TabLayout bedFragmentTab;
    @BindView(R.id.pager_bed_fragment)
    ViewPager bedFragmentPager;
    BedFragmenetPagerAdapter mBedFragmenetPagerAdapter;


    public static BedFragment newInstance() {
        return new BedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Calls the base onCreateView first but returns its own inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_bed, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void initView() {
        fragmentToolbar.setLogo(R.mipmap.jiantou);
        fragmentToolbar.setTitle("床位信息");

        // Uses the child fragment manager so the page fragments are nested in this fragment and
        // not in the activity.
        mBedFragmenetPagerAdapter = new BedFragmenetPagerAdapter(getChildFragmentManager());
        bedFragmentPager.setAdapter(mBedFragmenetPagerAdapter);
        // Builds one tab per adapter page and keeps tab selection and paging in step.
        bedFragmentTab.setupWithViewPager(bedFragmentPager);

        fragmentToolbar.setOnBackClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist here.
        initView();
    }

    @Override
    public void initPresenter() {
    }


    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public Bundle saveState() {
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
