/*
 * Home screen showing today's score card (sign-in score, income, spending, total), four entry
 * tiles and a sign-in control. Once the activity is created it asks IndexFragmentPresenter for
 * today's card and for auth info. The presenter answers through updateTodayCard or signSuccess,
 * which store the card in mTodayCard and refresh the labels. Between onCreate and onDestroy the
 * fragment is registered on the default EventBus, and each CardChangeEvent triggers a fresh card
 * fetch. The bed and arrange tiles open only when Auth prefs exist, and the card and shop tiles
 * pass the last stored card to the fragment they open.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseSyncFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.TodayCard;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.event.CardChangeEvent;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.IndexFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IIndexView;
import com.zhy.autolayout.AutoFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseSyncFragment<IndexFragmentPresenter> implements IIndexView, View.OnClickListener {

    @BindView(R.id.text_sign_index_fragment)
    TextView signIndexFragmentText;
    @BindView(R.id.text_sign_card_today_index_fragment)
    TextView signCardTodayIndexFragmentText;
    @BindView(R.id.text_card_total_index_fragment)
    TextView cardTotalIndexFragmentText;
    @BindView(R.id.text_income_today_index_fragment)
    TextView incomeTodayIndexFragmentText;
    @BindView(R.id.text_outlay_today_index_fragment)
    TextView outlayTodayIndexFragmentText;
    @BindView(R.id.item_bed_index_fragment)
    AutoFrameLayout bedIndexFragmentItem;
    @BindView(R.id.item_arrange_index_fragment)
    AutoFrameLayout arrangeIndexFragmentItem;
    @BindView(R.id.item_card_index_fragment)
    AutoFrameLayout cardIndexFragmentItem;
    @BindView(R.id.item_shop_index_fragment)
    AutoFrameLayout shopIndexFragmentItem;
    @BindView(R.id.view_sign_index_fragment)
    View signIndexFragmentView;
    @BindView(R.id.image_bg_bed_index_fragment)
    ImageView bedIndexFragmentImage;
    @BindView(R.id.image_bg_arrange_index_fragment)
    ImageView arrangeIndexFragmentImage;
    @BindView(R.id.image_bg_card_index_fragment)
    ImageView bgCardIndexFragmentImage;
    @BindView(R.id.image_bg_shop_index_fragment)
    ImageView bgShopIndexFragmentImage;

    /**
     * Last card received from the presenter. It stays null until updateTodayCard first runs, and
     * it is handed unchanged to SignFragment and MallFragment, so a tap before the first fetch
     * returns passes null.
     */
    TodayCard mTodayCard;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call's return value is dropped; the view inflated below is the one the fragment
        // uses.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must come before initView, because the ripple and click setup read the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user id is turned into a string by concatenating it with an empty string, so id 42
        // is sent as "42".
        fragmentPresenter.getTodayCard(User.getPrefData().getData().getId()+"");
        fragmentPresenter.getAuthInfo();
    }

    private void initView() {
        initRipple();
        setupClick();
    }

    /**
     * Ripples go on the background images and the sign view, the same five views that receive
     * clicks, not on the AutoFrameLayout items.
     */
    private void initRipple() {
        ViewUtil.addRoundRippleToView(bedIndexFragmentImage, R.color.colorOrange);
        ViewUtil.addRoundRippleToView(arrangeIndexFragmentImage, R.color.colorOrange);
        ViewUtil.addRoundRippleToView(bgCardIndexFragmentImage, R.color.colorOrange);
        ViewUtil.addRoundRippleToView(bgShopIndexFragmentImage, R.color.colorOrange);
        ViewUtil.addRoundRippleToView(signIndexFragmentView, R.color.colorOrange);
    }

    /**
     * All five views share this fragment as listener, and onClick tells them apart by view id.
     */
    private void setupClick() {
        bedIndexFragmentImage.setOnClickListener(this);
        arrangeIndexFragmentImage.setOnClickListener(this);
        bgCardIndexFragmentImage.setOnClickListener(this);
        bgShopIndexFragmentImage.setOnClickListener(this);
        signIndexFragmentView.setOnClickListener(this);
    }

    /**
     * onActivityCreated, onClick and onMessageEvent all call fragmentPresenter, so it must be set
     * before any of them runs.
     */
    @Override
    public void initPresenter() {
        fragmentPresenter = new IndexFragmentPresenter(this);
    }

    /**
     * Nothing is saved and restoreState does nothing, so after recreation the card is fetched
     * again in onActivityCreated.
     */
    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "正在处理，请稍等");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {
        ViewUtil.showWarningToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_sign_index_fragment:
                // Signing in sends the same stringified user id as the card fetch; a successful
                // result comes back through signSuccess.
                fragmentPresenter.handleSign(User.getPrefData().getData().getId()+"");
                break;
            case R.id.image_bg_bed_index_fragment:
                // Only the presence of Auth prefs is checked; their contents are not inspected.
                if(Auth.getPrefData() == null){
                    showErrorInfo("请先认证护士信息！");
                } else {
                    FragmentManager.addWithBackStack(R.id.content_fragment, BedFragment.newInstance());
                }
                break;
            case R.id.image_bg_arrange_index_fragment:
                if(Auth.getPrefData() == null){
                    showErrorInfo("请先认证护士信息！");
                } else {
                    FragmentManager.addWithBackStack(R.id.content_fragment, ArrangeFragment.newInstance());
                }
                break;
            case R.id.image_bg_card_index_fragment:
                // Unlike bed and arrange, the card and shop tiles need no Auth prefs.
                FragmentManager.addWithBackStack(R.id.content_fragment, SignFragment.newInstance(mTodayCard));
                break;
            case R.id.image_bg_shop_index_fragment:
                FragmentManager.addWithBackStack(R.id.content_fragment, MallFragment.newInstance(mTodayCard));
                break;
            default:
                break;
        }
    }

    /**
     * Each label gets a fixed prefix followed by the score, so a sign score of 5 shows the sign
     * prefix followed by 5. The sign label changes only when the sign score is above zero. A zero
     * or negative score leaves it as it was, so once it is set it never changes back.
     */
    @Override
    public void updateTodayCard(TodayCard todayCard) {
        mTodayCard = todayCard;
        signCardTodayIndexFragmentText.setText("今日签到积分：" + mTodayCard.getSignScore());
        incomeTodayIndexFragmentText.setText("今日收入：" + mTodayCard.getIncomeScore());
        cardTotalIndexFragmentText.setText("总积分：" + mTodayCard.getSumScore());
        outlayTodayIndexFragmentText.setText("今日支出：" + mTodayCard.getSpendScore());
        if(mTodayCard.getSignScore() > 0){
            signIndexFragmentText.setText("已签到");
        }
    }

    /**
     * A successful sign-in returns a new card, which is rendered the same way as a fetched one.
     */
    @Override
    public void signSuccess(TodayCard todayCard) {
        updateTodayCard(todayCard);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with unregistering in onDestroy, so events are received for the
        // fragment's whole lifetime, including while its view is not shown.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode runs the handler on the UI thread, so the presenter call and the view updates it
     * leads to start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CardChangeEvent cardChangeEvent){
        fragmentPresenter.getTodayCard(User.getPrefData().getData().getId()+"");
    }
}
