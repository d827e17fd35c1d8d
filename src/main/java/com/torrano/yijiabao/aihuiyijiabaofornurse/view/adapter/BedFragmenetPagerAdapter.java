/*
 * Feeds a three-page pager with BedSubFragment instances, each created with a state code, and
 * supplies one tab title per page.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.BedSubFragment;

public class BedFragmenetPagerAdapter extends FragmentPagerAdapter {
    public BedFragmenetPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BedSubFragment bedSubFragment;
        // Pages 0, 1 and 2 get codes 19, 20 and 3, the values BedSubRecyclerAdapter branches on;
        // the default only repeats page 2.
        switch (position) {
            case 0:
                bedSubFragment = BedSubFragment.newInstance(19);
                break;
            case 1:
                bedSubFragment = BedSubFragment.newInstance(20);
                break;
            case 2:
                bedSubFragment = BedSubFragment.newInstance(3);
                break;
            default:
                bedSubFragment = BedSubFragment.newInstance(3);
        }
        return bedSubFragment;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; the titles follow the same page order.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        switch (position) {
            case 0:
                title = "已占用床位";
                break;
            case 1:
                title = "空余床位";
                break;
            case 2:
                title = "预约床位";
                break;
            default:
                title = "预约床位";
        }
        return title;
    }
}
