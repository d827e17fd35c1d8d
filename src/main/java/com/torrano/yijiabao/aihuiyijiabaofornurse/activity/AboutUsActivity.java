/*
 * Shows the About Us screen under a title bar whose right button is hidden and whose left button
 * closes the screen. BaseActivity supplies the layout through getLayoutId and runs initView and
 * initData. initView registers the activity as the left button's listener, and clickListener
 * finishes on that button.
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

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {

        // GONE rather than INVISIBLE, so the hidden button takes no room in the bar.
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        tvTitleBarTitle.setText("关于我们");
    }

    @Override
    public void initData() {

    }

    @Override
    public void clickListener(View view) {
        // Matches by id, so only the view carrying btn_title_bar_left's id closes the screen.
        if (view.getId() == btnTitleBarLeft.getId()){
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AboutUsActivity$$ViewBinder; they are null until this
        // runs.
        ButterKnife.bind(this);
    }
}
