/*
 * Shows the user's profile screen: the stored name and a vertical list of four function entries.
 * onCreateView builds the entry list first and then hands it to the adapter, so the list order
 * decides what each tapped position opens in onFuncClick. The entries push other fragments onto
 * the back stack in content_fragment, and the nursing entry first checks for stored auth data.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Func;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.MineFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.MineFragmentRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IMineView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息Fragment
 */
public class MineFragment extends BaseSyncFragment<MineFragmentPresenter> implements IMineView,
        MineFragmentRecyclerAdapter.OnFuncClickListener{

    List<Func> mFuncList;
    MineFragmentRecyclerAdapter mMineFragmentRecyclerAdapter;
    @BindView(R.id.recycler_mine_fragment)
    RecyclerView mineFragmentRecycler;
    @BindView(R.id.image_head_mine_fragment)
    ImageView headMineFragmentImage;
    @BindView(R.id.text_name_user_mine_fragment)
    TextView nameUserMineFragmentText;



    /**
     * 获取实例
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // The views must be bound before initView, which sets the adapter and the name text on
        // them.
        unbinder = ButterKnife.bind(this, view);
        // 初始化数据
        initData();
        // initData has to run first, because the adapter is given mFuncList and would otherwise
        // receive null.
        initView();
        return view;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 设置功能的RecyclerView
        mMineFragmentRecyclerAdapter = new MineFragmentRecyclerAdapter(mFuncList);
        mMineFragmentRecyclerAdapter.setOnFuncClickListener(this);
        mineFragmentRecycler.setAdapter(mMineFragmentRecyclerAdapter);
        mineFragmentRecycler.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        // With no stored user data, the name text keeps its layout value instead of failing.
        if (User.getPrefData() != null) {
            nameUserMineFragmentText.setText(User.getPrefData().getData().getName());
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        mFuncList = new ArrayList<>();
        // This entry is position 0, and the switch in onFuncClick depends on this order, so
        // inserting or reordering entries changes what each row opens.
        mFuncList.add(new Func(R.mipmap.ic_auth_mine, "我要认证", null));
        mFuncList.add(new Func(R.mipmap.ic_card_mine, "我的积分", null));
        mFuncList.add(new Func(R.mipmap.ic_nurse_mine, "我的护理", null));
        mFuncList.add(new Func(R.mipmap.ic_shop_mine, "积分商城", null));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * No presenter is created here, and nothing in this fragment calls fragmentPresenter.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void onFuncClick(View v, int position) {
        // Positions 0 to 3 match the four entries from initData, and any other position does
        // nothing.
        switch (position) {
            case 0:
                // 认证身份
                FragmentManager.addWithBackStack(R.id.content_fragment, AuthIdentityFragment.newInstance());
                break;
            case 1:
                //我的积分签到记录
                FragmentManager.addWithBackStack(R.id.content_fragment, SignFragment.newInstance(null));
                break;
            case 2:
                // 我的护理
                if (Auth.getPrefData() == null) {
                    showErrorInfo("请先认证护士信息！");
                } else {
                    FragmentManager.addWithBackStack(R.id.content_fragment, BedFragment.newInstance());
                }
                break;
            case 3:
                // Passing null makes MallFragment request today's points itself in its initData.
                FragmentManager.addWithBackStack(R.id.content_fragment, MallFragment.newInstance(null));
                break;
            default:
        }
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
    public void showErrorInfo(String errorInfo) {

    }

    @OnClick({R.id.edit_Weixin, R.id.edit_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_Weixin:
                break;
            case R.id.edit_zfb:
                break;
            default:
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
