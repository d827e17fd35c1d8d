/*
 * Main screen with a bottom bar of three tabs (index, business, mine) that share the
 * content_fragment container. Tabs are created on first selection and afterwards hidden and shown
 * rather than replaced, so each keeps its state; lastModule records the current tab and
 * setCheckedUi highlights its icon and label. All fragment work goes through the app's static
 * FragmentManager helper, which initView binds to this activity and onDestroy releases. An intent
 * carrying KEY_DOWNLOAD_APP_NOTIFY, at creation or through onNewIntent, adds a SignFragment with a
 * back stack entry over the current tab.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SoftKeyboardStateWatcher;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.BusinessFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.SignFragment;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class MainActivity extends BaseActivity implements View.OnClickListener {


    //fragment view 相关
    @BindView(R.id.index_fragment)
    AutoFrameLayout indexFragmentView;
    @BindView(R.id.business_fragment)
    AutoFrameLayout businessFragmentView;
    @BindView(R.id.mine_fragment)
    AutoFrameLayout mineFragmentView;

    //Module View 相关
    @BindView(R.id.image_index_fragment_activity)
    ImageView imageIndexFragmentActivity;
    @BindView(R.id.text_index_fragment_activity)
    TextView textIndexFragmentActivity;
    @BindView(R.id.image_business_fragment_activity)
    ImageView imageBusinessFragmentActivity;
    @BindView(R.id.text_business_fragment_activity)
    TextView textBusinessFragmentActivity;
    @BindView(R.id.text_mine_fragment_activity)
    TextView textMineFragmentActivity;
    @BindView(R.id.image_mine_fragment_activity)
    ImageView imageMineFragmentActivity;
    @BindView(R.id.activity_main)
    AutoRelativeLayout activityMain;
    //当前行为
    private static final int POSITION_INDEX = 0;
    /**
     * Tab positions 0 to 2, stored in lastModule and matched by setCheckedUi.
     */
    private static final int POSITION_BUSINESS = 1;
    private static final int POSITION_MINE = 2;
    /**
     * Stays -1 until initView sets it to POSITION_INDEX; onClick compares against it to ignore
     * taps on the tab already shown.
     */
    int lastModule = -1;
    //Fragment管理器
    IndexFragment indexFragment;
    /**
     * businessFragment and mineFragment stay null until their tab is first tapped; indexFragment
     * is set in onCreate.
     */
    BusinessFragment businessFragment;
    MineFragment mineFragment;

    //处理软键盘的类
    SoftKeyboardStateWatcher softKeyboardStateWatcher;

    //消息处理
    public static final String KEY_DOWNLOAD_APP_NOTIFY = "KEY_DOWNLOAD_APP_NOTIFY";

    /**
     * Last intent delivered, from getIntent in onCreate or from onNewIntent; read by
     * handleIntentMessage.
     */
    Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView, run from the base onCreate, binds the FragmentManager helper before the
        // fragment calls below use it.
        super.onCreate(savedInstanceState);
        //注册键盘观察者
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(findViewById(R.id
                .activity_main));
        //获取Intent消息
        mIntent = getIntent();
        MyLog.v("async", "打开了MainActivity");
        //初始化首页
        FragmentManager.replaceWithoutBackStack(R.id.content_fragment, indexFragment = IndexFragment.newInstance());
        // The index fragment is kept in indexFragment so a later tap on the index tab shows this
        // instance instead of adding another.
        setCheckedUi(POSITION_INDEX);
        //根据消息状态执行相应的操作
        handleIntentMessage();

    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Must come before any other FragmentManager call, including the ones in onCreate.
        FragmentManager.initManager(this);
        initIndexFragment();
        initModuleClick();

    }

    private void initIndexFragment() {
        // Matches the index fragment onCreate places first, so tapping the index tab right after
        // start does nothing.
        lastModule = POSITION_INDEX;
    }

    private void initModuleClick() {
        indexFragmentView.setOnClickListener(this);
        businessFragmentView.setOnClickListener(this);
        mineFragmentView.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each case does nothing if its tab is already current; otherwise it hides all tabs,
        // highlights and records the new one, clears the fragment back stack, then adds the tab's
        // fragment on first use or shows the existing one. E.g. a first tap on mine adds a new
        // MineFragment; tapping index hides it and shows indexFragment; tapping mine again shows
        // the same MineFragment.
        switch (v.getId()) {

            case R.id.index_fragment:
                if (lastModule != POSITION_INDEX) {
                    hideAll();
                    setCheckedUi(POSITION_INDEX);
                    lastModule = POSITION_INDEX;
                    FragmentManager.clearBackStack();
                    if (indexFragment == null) {
                        indexFragment = IndexFragment.newInstance();
                        FragmentManager.addWithoutBackStack(R.id.content_fragment, indexFragment);
                    } else {
                        FragmentManager.showFragment(indexFragment);
                    }

                }
                break;
            case R.id.business_fragment:
                if (lastModule != POSITION_BUSINESS) {
                    hideAll();
                    setCheckedUi(POSITION_BUSINESS);
                    lastModule = POSITION_BUSINESS;
                    FragmentManager.clearBackStack();
                    if (businessFragment == null) {
                        businessFragment = BusinessFragment.newInstance();
                        FragmentManager.addWithoutBackStack(R.id.content_fragment, businessFragment);
                    } else {
                        FragmentManager.showFragment(businessFragment);
                    }

                }
                break;

            case R.id.mine_fragment:
                if (lastModule != POSITION_MINE) {
                    hideAll();
                    setCheckedUi(POSITION_MINE);
                    lastModule = POSITION_MINE;
                    FragmentManager.clearBackStack();
                    if (mineFragment == null) {
                        mineFragment = MineFragment.newInstance();
                        FragmentManager.addWithoutBackStack(R.id.content_fragment, mineFragment);
                    } else {
                        FragmentManager.showFragment(mineFragment);
                    }

                }
                break;
        }
    }

    /**
     * Hides the three tab pages.
     */
    private void hideAll() {
        // Logs the back stack size first; fragments not yet created are skipped.
        MyLog.v("fragment", "当前有" + FragmentManager.backstackCount() + "个返回内容！");
        if (indexFragment != null)
            FragmentManager.hideFragment(indexFragment);
        if (businessFragment != null)
            FragmentManager.hideFragment(businessFragment);
        if (mineFragment != null)
            FragmentManager.hideFragment(mineFragment);
    }

    private void selectModule(int position) {


    }

    private void setCheckedUi(int currentPosition) {

        // Every tab is reset to its plain icon and white label first, so only the chosen one ends
        // up gold; a position outside 0 to 2 leaves all three plain.
        imageIndexFragmentActivity.setImageResource(R.mipmap.ic_index);
        imageBusinessFragmentActivity.setImageResource(R.mipmap.ic_business);
        imageMineFragmentActivity.setImageResource(R.mipmap.ic_mine);
        textIndexFragmentActivity.setTextColor(getResources().getColor(R.color.colorWhite));
        textBusinessFragmentActivity.setTextColor(getResources().getColor(R.color.colorWhite));
        textMineFragmentActivity.setTextColor(getResources().getColor(R.color.colorWhite));

        switch (currentPosition) {
            case POSITION_INDEX:
                imageIndexFragmentActivity.setImageResource(R.mipmap.ic_index_selected);
                textIndexFragmentActivity.setTextColor(getResources().getColor(R.color.colorGold));
                break;
            case POSITION_BUSINESS:
                imageBusinessFragmentActivity.setImageResource(R.mipmap.ic_business_selected);
                textBusinessFragmentActivity.setTextColor(getResources().getColor(R.color.colorGold));
                break;
            case POSITION_MINE:
                imageMineFragmentActivity.setImageResource(R.mipmap.ic_mine_selected);
                textMineFragmentActivity.setTextColor(getResources().getColor(R.color.colorGold));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With the keyboard open, back only hides it; the screen closes on the next press.
        if (softKeyboardStateWatcher.isSoftKeyboardOpened()) {
            View view = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the helper bound in initView, then sets RESULT_OK; LoginActivity, which started
        // this screen for a result, finishes in its onActivityResult whatever code arrives.
        FragmentManager.destroy();
        setResult(RESULT_OK, new Intent());
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyLog.v("async", "重新打开了MainActivity");
        // Stored before handling, since handleIntentMessage reads mIntent rather than getIntent.
        mIntent = intent;
        handleIntentMessage();
    }


    /**
     * 当前可以处理的意图消息
     */

    private void handleIntentMessage() {
        // Only a non-empty KEY_DOWNLOAD_APP_NOTIFY extra acts: a SignFragment with a null argument
        // is added over the current tab with a back stack entry.
        if (mIntent != null) {
            //有无界面的升级软件的消息
            if (!Util.isEmpty(mIntent.getStringExtra(KEY_DOWNLOAD_APP_NOTIFY))) {
                FragmentManager.addWithBackStack(R.id.content_fragment, SignFragment.newInstance
                        (null));
            }
        }
    }
}
