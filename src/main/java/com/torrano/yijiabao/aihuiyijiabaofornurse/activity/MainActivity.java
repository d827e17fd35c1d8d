/*
 * Hosts three tab pages inside one FrameLayout and switches among them with a RadioGroup. initData
 * removes any fragments the manager already holds, adds the first page, and installs a listener.
 * On each tab change the listener opens a fresh transaction, marks only the checked button as
 * selected, hides every listed page through hideFragment, then adds the chosen page the first time
 * or shows it afterwards. Pages are created on first use and kept in fields, so switching back
 * shows the same instance again.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.PushFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tab_fragment_0)
    RadioButton tabFragment0;
    @Bind(R.id.tab_fragment_1)
    RadioButton tabFragment1;
    @Bind(R.id.tab_fragment_2)
    RadioButton tabFragment2;
    @Bind(R.id.fragment_tab_group)
    RadioGroup fragmentTabGroup;
    @Bind(R.id.fl_fragment_group)
    FrameLayout flFragmentGroup;
    private FragmentManager mFragmentManager;
    /**
     * Shared by initData, the listener and hideFragment; hideFragment writes into whichever
     * transaction this holds, so it must point at an uncommitted one when called.
     */
    private FragmentTransaction mFragmentTransaction;
    private IndexFragment indexFragment;
    private PushFragment pushFragment;
    private MineFragment mineFragment;
    /**
     * Pages added by this activity, in the order they were first shown; hideFragment walks it.
     */
    private List<Fragment> mFragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_old_main;
    }

    @Override
    public void initView() {
        // Gives the first tab the selected state the listener would give it, since the first page
        // is shown before any tab change happens.
        tabFragment0.setSelected(true);
    }

    @Override
    public void initData() {
        mFragmentList = new ArrayList<>();
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Tabs the system put back after a recreation are dropped: only those made here are in the
        // list that hideFragment walks.
        if (mFragmentManager.getFragments() != null) {
            for (Fragment fragment : mFragmentManager.getFragments()) {
                if (fragment != null) {
                    mFragmentTransaction.remove(fragment);
                }
            }
        }
        indexFragment = IndexFragment.getInstance();
        mFragmentTransaction.add(R.id.fl_fragment_group, indexFragment);
        mFragmentList.add(indexFragment);
        mFragmentTransaction.commit();
        fragmentTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A committed transaction cannot be committed again, so each change begins a new
                // one before hideFragment and the add or show calls write into it.
                mFragmentTransaction = mFragmentManager.beginTransaction();
                // Every child of the group is cast to RadioButton, so the group must hold only
                // RadioButtons; the checked one becomes selected and the rest lose it.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    RadioButton rdoButton = (RadioButton) radioGroup.getChildAt(j);
                    if (rdoButton.getId() == checkedId) {
                        rdoButton.setSelected(true);
                    } else {
                        rdoButton.setSelected(false);
                    }
                }
                hideFragment();
                // Example: with only the first page made, checking tab 1 hides it, creates the
                // second page and adds it to both the list and the container; checking tab 0 then
                // hides both and shows the first again.
                switch (checkedId) {
                    case R.id.tab_fragment_0:
                        if (indexFragment == null) {
                            indexFragment = IndexFragment.getInstance();
                            mFragmentList.add(indexFragment);
                            mFragmentTransaction.add(R.id.fl_fragment_group, indexFragment);
                        } else {
                            mFragmentTransaction.show(indexFragment);
                        }
                        break;
                    case R.id.tab_fragment_1:
                        if (pushFragment == null) {
                            pushFragment = PushFragment.getInstance();
                            mFragmentList.add(pushFragment);
                            mFragmentTransaction.add(R.id.fl_fragment_group, pushFragment);
                        } else {
                            mFragmentTransaction.show(pushFragment);
                        }
                        break;
                    case R.id.tab_fragment_2:
                        if (mineFragment == null) {
                            mineFragment = MineFragment.getInstance();
                            mFragmentList.add(mineFragment);
                            mFragmentTransaction.add(R.id.fl_fragment_group, mineFragment);
                        } else {
                            mFragmentTransaction.show(mineFragment);
                        }
                        break;
                }
                mFragmentTransaction.commit();
            }
        });
    }

    @Override
    public void clickListener(View view) {

    }

    /**
     * Hides each listed page in the current transaction; a page added later in that same
     * transaction stays visible.
     */
    private void hideFragment() {
        if (mFragmentList.size() != 0) {
            for (int i = 0; i < mFragmentList.size(); i++) {
                mFragmentTransaction.hide(mFragmentList.get(i));
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
