/*
 * Lists three notice templates as tappable rows and opens a TemplateFragment for the tapped one.
 * onCreateView binds views and builds the Func list, where each entry pairs an icon, a title
 * looked up in Message.keyValueMap and a Message type. onActivityCreated then wraps that list in
 * an adapter, so initData must run first. A tap passes the row's type and the department id from
 * Auth's saved data to the next page.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Func;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.BusinessFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.BusinessFragmentRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IBusinessView;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseSyncFragment<BusinessFragmentPresenter>
        implements IBusinessView, BusinessFragmentRecyclerAdapter.OnTemplateClickListener {
    
    @BindView(R.id.recycler_business_fragment) RecyclerView businessFragmentRecycler;
    BusinessFragmentRecyclerAdapter mBusinessFragmentRecyclerAdapter;
    List<Func> mFuncList;

    String[] templateStrArray = {"入院告知单", "病床使用须知", "术前须知"};
    
    public static BusinessFragment newInstance() {
        return new BusinessFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initView() {
        // mFuncList must already exist here; it is built in onCreateView, which runs before
        // onActivityCreated.
        mBusinessFragmentRecyclerAdapter = new BusinessFragmentRecyclerAdapter(mFuncList);
        mBusinessFragmentRecyclerAdapter.setOnTemplateClickListener(this);
        businessFragmentRecycler.setAdapter(mBusinessFragmentRecyclerAdapter);
        businessFragmentRecycler.setLayoutManager(
                new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL,
                        false));
    }

    private void initData() {
        mFuncList = new ArrayList<>();
        // Each title is looked up in Message.keyValueMap with the same type stored as the third
        // argument, so the label and the template opened stay in step. For example, row 1 carries
        // TYPE_BED_NOTICE.
        mFuncList.add(new Func(R.mipmap.ic_ruyuan, Message.keyValueMap.get(Message.TYPE_IN_HOSPITAL), Message.TYPE_IN_HOSPITAL));
        mFuncList.add(new Func(R.mipmap.ic_bingchuang, Message.keyValueMap.get(Message.TYPE_BED_NOTICE), Message.TYPE_BED_NOTICE));
        mFuncList.add(new Func(R.mipmap.ic_shuqian, Message.keyValueMap.get(Message.TYPE_BEFORE_OPERATION), Message.TYPE_BEFORE_OPERATION));
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override public void initPresenter() {
        fragmentPresenter = new BusinessFragmentPresenter(this);
    }

    /**
     * There is no loading indicator on this page, so the progress calls do nothing.
     */
    @Override public void showProgress() {

    }

    @Override public void hideProgress() {

    }

    @Override public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    /**
     * Nothing needs saving, because the list is rebuilt from constants on every onCreateView.
     */
    @Override public Bundle saveState() {
        return null;
    }

    @Override public void restoreState(Bundle bundle) {
    }

    /**
     * When Auth.getPrefData() is null, a warning toast is shown instead of navigating, because the
     * department id comes from that data. Otherwise position picks the Func; for example, tapping
     * row 2 sends TYPE_BEFORE_OPERATION.
     */
    @Override public void onTemplateClick(View view, int position) {
        if(Auth.getPrefData() ==null) {
            showErrorInfo("请先认证护士信息！");
        } else {
            FragmentManager.addWithBackStack(R.id.content_fragment,
                    TemplateFragment.newInstance(mFuncList.get(position).getType(),
                            Auth.getPrefData().getDepartmentId()));
        }
    }
}
