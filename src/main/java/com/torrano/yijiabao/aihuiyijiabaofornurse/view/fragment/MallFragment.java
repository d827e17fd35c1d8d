/*
 * Shows the points shop: a two-column grid of goods, the user's point total, shortcut buttons and
 * pull-to-refresh. onCreateView creates the empty goods list and, when no TodayCard was handed in,
 * asks the presenter for one. onActivityCreated then builds the views and requests the goods. The
 * presenter answers through updateMall and updateTodayCard and drives the refresh spinner through
 * showProgress and hideProgress. The adapter shares the same list object, so updates change that
 * list in place rather than replacing it.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Goods;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.MallFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.MallGoodsRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IMallView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城Fragment
 */
public class MallFragment extends BaseSyncFragment<MallFragmentPresenter> implements IMallView, MyToolbar.OnBackClickListener, MallGoodsRecyclerAdapter.OnGoodsClickListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolbar;
    @BindView(R.id.recycler_goods_mall_fragment)
    RecyclerView goodsMallFragmentRecycler;
    @BindView(R.id.button_phone_pay_mall_fragment)
    View phonePayButton;
    @BindView(R.id.button_ali_pay_mall_fragment)
    View aliPayButton;
    @BindView(R.id.button_exchange_record_mall_fragment)
    View exchangeRecordButton;
    @BindView(R.id.text_card_total_mall_fragment)
    TextView totalCardText;
    @BindView(R.id.refresh_mall_fragment)
    SwipeRefreshLayout mallFragmentRefresh; //刷新控件

    List<Goods> mGoodsList;
    MallGoodsRecyclerAdapter mMallGoodsRecyclerAdapter;

    /**
     * Null means the points are unknown, and the text then reads "0积分" until updateTodayCard
     * supplies a card.
     */
    TodayCard mTodayCard;

    /**
     * 获取实例
     * @param todayCard 今日积分信息
     * @return MallFragment
     */
    public static MallFragment newInstance(TodayCard todayCard) {
        MallFragment mallFragment = new MallFragment();
        // The card is held only in a field, not in the argument Bundle; callers such as
        // MineFragment pass null, which makes initData fetch it.
        mallFragment.setTodayCard(todayCard);
        return mallFragment;
    }

    /**
     * 给今日积分信息赋值
     * @param todayCard 今日积分信息
     */
    private void setTodayCard(TodayCard todayCard) {
        this.mTodayCard = todayCard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_mall, container, false);
        // Binding happens before initView reads the view fields, and the returned unbinder is kept
        // in the unbinder field.
        unbinder = ButterKnife.bind(this, view);
        // 初始化数据
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化视图
        initView();
    }

    @Override
    public void initPresenter() {
        // 初始化Presenter对象
        fragmentPresenter = new MallFragmentPresenter(this);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        fragmentToolbar.setTitle("积分商城");
        fragmentToolbar.setOnBackClickListener(this);
        // 设置商品的RecyclerView
        mMallGoodsRecyclerAdapter = new MallGoodsRecyclerAdapter(getActivity(), mGoodsList);
        mMallGoodsRecyclerAdapter.setOnGoodsClickListener(this);
        goodsMallFragmentRecycler.setAdapter(mMallGoodsRecyclerAdapter);
        goodsMallFragmentRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // 初始化积分数据
        totalCardText.setText(mTodayCard == null ? "0积分" : mTodayCard.getSumScore() +"积分");
        // 设置水波纹效果
        setupRipple();

        // 设置控件的点击
        setupClick();
        // 初始化积分商城数据
        fragmentPresenter.getGoodsList("74");
        // 设置刷新监听器
        mallFragmentRefresh.setOnRefreshListener(this);
        // 设置刷新控件颜色
        mallFragmentRefresh.setColorSchemeColors(MyApplication.getContext().getResources().getColor(R.color.colorPrimary));

    }

    /**
     * 设置水波纹效果
     */
    private void setupRipple() {
        ViewUtil.addRippleToView(exchangeRecordButton, 0, R.color.colorGrayMiddle);
        ViewUtil.addRippleToView(aliPayButton, 0, R.color.colorGrayMiddle);
        ViewUtil.addRippleToView(phonePayButton, 0, R.color.colorGrayMiddle);

    }

    /**
     * 设置控件的点击
     */
    private void setupClick() {
        phonePayButton.setOnClickListener(this);
        exchangeRecordButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The list is created here, before initView, because the adapter needs a non-null list.
        // When mTodayCard is null, fragmentPresenter must already be set at this point.
        mGoodsList = new ArrayList<>();
        // 若为null，请求今日积分
        if (mTodayCard == null) {
            // Needs stored login data. The id is sent as text, so id 12 becomes "12".
            fragmentPresenter.getTodayCard(User.getPrefData().getData().getId() + "");
        }
    }

    /**
     * 更新商品列表
     * @param goodsList 商品列表
     */
    @Override
    public void updateMall(List<Goods> goodsList) {
        // Clearing and refilling the shared list keeps the adapter's reference valid. A null
        // goodsList makes addAll throw, and the call needs initView to have created the adapter.
        mGoodsList.clear();
        mGoodsList.addAll(goodsList);
        mMallGoodsRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the phone-pay and exchange-record ids open a screen, each pushed onto the back
        // stack in content_fragment; any other id, including the ali-pay button, reaches the empty
        // default.
        switch (v.getId()){
            case R.id.button_phone_pay_mall_fragment:
                // 话费充值Fragment
                FragmentManager.addWithBackStack(R.id.content_fragment, PhonePayFragment.newInstance());

                break;
            case R.id.button_exchange_record_mall_fragment:
                // 兑换记录
                FragmentManager.addWithBackStack(R.id.content_fragment, ExchangeRecordFragment.newInstance());
                break;
            default:
        }
    }

    @Override
    public void onGoodsClick(View v, int position) {
        Toast.makeText(MyApplication.getContext(), "点击了", Toast.LENGTH_SHORT).show();
    }

    /**
     * 更新今日积分
     * @param todayCard 今日积分
     */
    @Override
    public void updateTodayCard(TodayCard todayCard) {
        // Storing the card keeps the field in step with the text shown, and a null card shows
        // "0积分".
        mTodayCard = todayCard;
        // 更新到视图
        totalCardText.setText(mTodayCard == null ? "0积分" : mTodayCard.getSumScore() +"积分");

    }

    /**
     * 刷新监听器，此时触发请求接口
     */
    @Override
    public void onRefresh() {
        //刷新后重新请求数据
        fragmentPresenter.getGoodsList("74");
        // Unlike initData, this requests the card even when one is already held, so a pull always
        // refreshes the total.
        fragmentPresenter.getTodayCard(User.getPrefData().getData().getId() + "");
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
        // The check keeps a running spinner from being restarted, so repeated calls have no
        // further effect.
        if (!mallFragmentRefresh.isRefreshing()) {
            mallFragmentRefresh.setRefreshing(true);
        }
    }

    @Override
    public void hideProgress() {
        if (mallFragmentRefresh.isRefreshing()) {
            mallFragmentRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }
}
