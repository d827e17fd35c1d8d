/*
 * Shows a two-tab screen whose pages are a state-push fragment and a manual-push fragment, both
 * given the same patient record taken from the launching Intent. initView sets the title bar and
 * draws vertical dividers between the tabs. initData builds the tab titles and the fragments, then
 * links the ViewPager to the TabLayout. The left title button closes the screen, and the right one
 * opens PushRecordActivity with that record.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.SuffererInfoBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.ManuallyPushFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.StatePushFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PushMissionActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.tab_push)
    TabLayout tabPush;
    @Bind(R.id.vp_push)
    ViewPager vpPush;

    /**
     * MyPageAdapter reads tabList and fragmentList by the same index, so entry i of tabList titles
     * entry i of fragmentList and both lists must grow in the same order.
     */
    private List<String> tabList;
    private List<Fragment> fragmentList;

    private SuffererInfoBean.DataBean suffererInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_mission;
    }

    @Override
    public void initView() {
        tvTitleBarTitle.setText("宣教推送");

        btnTitleBarLeft.setOnClickListener(this);
        btnTitleBarRight.setOnClickListener(this);

        // The TabLayout's first child is cast to the LinearLayout that holds the tab views.
        // SHOW_DIVIDER_MIDDLE draws dividers only between tabs, so with two tabs exactly one
        // divider appears.
        LinearLayout linearLayout = (LinearLayout) tabPush.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.mipmap.ic_divider_vertical));
        linearLayout.setDividerPadding(DensityUtil.dip2px(this, 10));
    }

    @Override
    public void initData() {
        tabList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        tabList.add("状态推送");
        tabList.add("手动推送");

        // This is null when the extra is absent, and PushRecordActivity then lists department
        // records instead of one patient's.
        suffererInfo = getIntent().getParcelableExtra("suffererInfo");

        fragmentList.add(StatePushFragment.getInstance(suffererInfo));
        fragmentList.add(ManuallyPushFragment.getInstance(suffererInfo));

        vpPush.setAdapter(new MyPageAdapter(getSupportFragmentManager()));
        // The tabs take their labels from MyPageAdapter.getPageTitle, which returns the tabList
        // strings.
        tabPush.setupWithViewPager(vpPush);
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                finish();
                break;
            case R.id.btn_title_bar_right:
                Intent intent = new Intent(this, PushRecordActivity.class);
                intent.putExtra("suffererInfo", suffererInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private class MyPageAdapter extends FragmentPagerAdapter {

        public MyPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }


        @Override
        public int getCount() {
            // The page count comes from tabList while getItem reads fragmentList, and the two
            // sizes match only because initData adds two entries to each.
            return tabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position);
        }
    }
}
