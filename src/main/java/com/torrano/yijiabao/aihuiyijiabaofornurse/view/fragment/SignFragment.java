/*
 * Shows the daily check-in page: four labels with today's scores, a sign button and a
 * pull-to-refresh list of card history. Today's figures come from newInstance when it is given a
 * card; otherwise initView asks the presenter with getTodayCard. History loads once in
 * onActivityCreated and again on each pull. The presenter answers through updateTodayCard,
 * signSuccess, updateCardHistory and the progress methods, and every request is keyed by the
 * stored user's id as a String. Each update of today's card posts a CardChangeEvent on the default
 * EventBus.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Card;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.event.CardChangeEvent;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.SignFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter.CardDetailRecyclerAdapter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.ISignView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignFragment extends BaseSyncFragment<SignFragmentPresenter> implements ISignView, MyToolbar.OnBackClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The same list instance the adapter holds; updateCardHistory refills it in place so the
     * adapter sees the new items.
     */
    List<Card> mCardList;
    CardDetailRecyclerAdapter mCardDetailRecyclerAdapter;
    @BindView(R.id.tool_bar_fragment)
    MyToolbar fragmentToolBar;
    @BindView(R.id.text_sign_card_today_sign_fragment)
    TextView signCardTodaySignFragmentText;
    @BindView(R.id.text_income_today_sign_fragment)
    TextView incomeTodaySignFragmentText;
    @BindView(R.id.text_card_total_sign_fragment)
    TextView cardTotalSignFragmentText;
    @BindView(R.id.text_outlay_today_sign_fragment)
    TextView outlayTodaySignFragmentText;
    @BindView(R.id.view_sign_sign_fragment)
    View signButton;
    @BindView(R.id.text_sign_sign_fragment)
    TextView signSignFragmentText;
    @BindView(R.id.recycler_card_detail_sign_fragment)
    RefreshableRecycler cardDetailSignFragmentRecycler;
    @BindView(R.id.text_title_card_sign_fragment)
    TextView titleCardSignFragmentText;
    /**
     * Stays null when newInstance got null or the fragment was created another way, which makes
     * initView fetch today's card instead.
     */
    TodayCard mTodayCard;

    public static SignFragment newInstance(TodayCard todayCard) {
        SignFragment signFragment = new SignFragment();
        signFragment.setTodayCard(todayCard);
        return signFragment;
    }

    private void setTodayCard(TodayCard todayCard) {
        this.mTodayCard = todayCard;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_sign, container, false);
        // Stored in the inherited unbinder field rather than discarded.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData because it creates mCardList and the adapter that
        // updateCardHistory fills.
        initView();
        initData();
    }

    private void initView() {
        fragmentToolBar.setTitle("每日签到");
        fragmentToolBar.setOnBackClickListener(this);
        if (mTodayCard!=null) {
            signCardTodaySignFragmentText.setText("今日签到积分："+ mTodayCard.getSignScore());
            incomeTodaySignFragmentText.setText("今日收入：" + mTodayCard.getIncomeScore());
            cardTotalSignFragmentText.setText("总积分：" + mTodayCard.getSumScore());
            outlayTodaySignFragmentText.setText("今日支出：" + mTodayCard.getSpendScore());
            // A sign score above zero counts as already signed. A score of 5 sets the label to
            // "已签到", while 0 leaves the text the layout set.
            if (mTodayCard.getSignScore()>0){
                signSignFragmentText.setText("已签到");
            }
        } else{
            // The stored user's id is turned into a String by concatenation, so id 42 becomes
            // "42".
            fragmentPresenter.getTodayCard(""+User.getPrefData().getData().getId());
        }
        signButton.setOnClickListener(this);

        // The list starts empty and is shared with the adapter, so the list shows no rows until
        // history arrives.
        mCardList = new ArrayList<>();
        mCardDetailRecyclerAdapter = new CardDetailRecyclerAdapter(mCardList);
        cardDetailSignFragmentRecycler.setAdapter(mCardDetailRecyclerAdapter);
        cardDetailSignFragmentRecycler.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(),LinearLayoutManager.VERTICAL,false));
        cardDetailSignFragmentRecycler.setRefreshListener(this);
    }

    private void initData() {
        fragmentPresenter.getCardHistory(""+ User.getPrefData().getData().getId());
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void initPresenter() {
        fragmentPresenter = new SignFragmentPresenter(this);
    }

    @Override
    public void onClick(View view) {
        // Only the sign view is registered with this listener, and any other id falls through
        // silently.
        switch (view.getId()){
            case R.id.view_sign_sign_fragment:
                // The sign result arrives in signSuccess.
                fragmentPresenter.handleSign(""+User.getPrefData().getData().getId());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A pull reloads only the history, not today's card.
        fragmentPresenter.getCardHistory(""+User.getPrefData().getData().getId());
    }

    @Override
    public void updateTodayCard(TodayCard todayCard) {
        this.mTodayCard = todayCard;
        signCardTodaySignFragmentText.setText("今日签到积分："+ mTodayCard.getSignScore());
        incomeTodaySignFragmentText.setText("今日收入：" + mTodayCard.getIncomeScore());
        cardTotalSignFragmentText.setText("总积分：" + mTodayCard.getSumScore());
        outlayTodaySignFragmentText.setText("今日支出：" + mTodayCard.getSpendScore());
        if (mTodayCard.getSignScore()>0){
            signSignFragmentText.setText("已签到");
        }
        EventBus.getDefault().post(new CardChangeEvent());
    }

    @Override
    public void signSuccess(TodayCard todayCard) {
        // Reuses updateTodayCard, so a successful sign also refreshes the labels and posts the
        // change event.
        updateTodayCard(todayCard);
    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void updateCardHistory(List<Card> cardList) {
        // Clearing and refilling keeps the list instance the adapter holds; an empty result
        // empties the list on screen.
        this.mCardList.clear();
        this.mCardList.addAll(cardList);
        mCardDetailRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // Progress is shown as the recycler's own refresh indicator, so loading and
        // pull-to-refresh look the same.
        cardDetailSignFragmentRecycler.refresh();
    }

    @Override
    public void hideProgress() {
        cardDetailSignFragmentRecycler.stopRefresh();
    }

    @Override
    public void showErrorInfo(String errorMsg) {
        // Errors from the presenter appear as a warning toast and do not change the labels or
        // list.
        ViewUtil.showWarningToast(errorMsg);
    }

}
