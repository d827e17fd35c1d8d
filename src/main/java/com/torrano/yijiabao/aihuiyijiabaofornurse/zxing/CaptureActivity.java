package com.torrano.yijiabao.aihuiyijiabaofornurse.zxing;

import android.view.View;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;

/**
 * The QR scanner of the home page's title bar: a camera preview under a title bar.
 */
public class CaptureActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_title_bar_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title_bar_title)).setText("扫一扫");
    }

    @Override
    public void initData() {

    }

    @Override
    public void clickListener(View view) {
        if (view.getId() == R.id.btn_title_bar_left) {
            finish();
        }
    }
}
