/*
 * Shows the version screen: the title bar, titled "版本信息" with its right button hidden, and a line
 * with the version name from MyUtil.getVersionName. The only click handled is the left title-bar
 * button, which closes the screen. onCreate binds the @Bind fields through ButterKnife after
 * super.onCreate.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;

public class VersionActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.text_version_fragment)
    TextView textVersionFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        tvTitleBarTitle.setText("版本信息");

        // Prefixes "当前版本：" to whatever getVersionName returns.
        textVersionFragment.setText("当前版本：" + MyUtil.getVersionName());

    }

    @Override
    public void initData() {

    }

    @Override
    public void clickListener(View v) {
        // Compares against the bound button's own id rather than the R constant. Since only this
        // button is given a listener, no other click reaches this method.
        if (v.getId() == btnTitleBarLeft.getId()) {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
