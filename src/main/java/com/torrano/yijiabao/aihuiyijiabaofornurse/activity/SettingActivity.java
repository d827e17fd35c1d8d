/*
 * Shows the personal settings screen: the title bar, the stored user name and account, a rounded
 * head image, and rows that open the guide, about-us and version screens or start logout. initView
 * registers the activity as the click listener of each row, and clickListener dispatches by view
 * id. Logout takes two steps: a confirm dialog built lazily in showAlert, then doLogout, which
 * posts the account details. On success it wipes the stored preferences, writes "isFirstIn" back
 * as false and broadcasts "LogoutAppAction".
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AndroidRomUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.GlideRoundTransform;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.MyAlertDialog;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoFrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：设置
 */

public class SettingActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.fl_guide)
    AutoFrameLayout flGuide;
    @Bind(R.id.fl_about_us)
    AutoFrameLayout flAboutUs;
    @Bind(R.id.fl_version)
    AutoFrameLayout flVersion;
    @Bind(R.id.fl_logout)
    AutoFrameLayout flLogout;
    /**
     * Built on the first logout click and reused afterwards, so its texts and confirm listener are
     * fixed when it is first created.
     */
    private MyAlertDialog logoutDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("个人设置");
        btnTitleBarLeft.setOnClickListener(this);
        flAboutUs.setOnClickListener(this);
        flGuide.setOnClickListener(this);
        flVersion.setOnClickListener(this);
        flLogout.setOnClickListener(this);

        // Stored values are read with an empty-string default, so a missing name shows only the
        // "当前用户:" prefix.
        tvName.setText("当前用户:" + SharedPreferencesUtil.getData(this, "keyUserName", ""));
        // The cast assumes the account was stored as a String.
        tvPhone.setText((String) SharedPreferencesUtil.getData(this, "keyUserAccount", ""));
        // Loads a bundled image resource rather than a user photo, rounded by GlideRoundTransform
        // with the value 40.
        Glide.with(this).load(R.mipmap.ic_head1).centerCrop().transform(new GlideRoundTransform(this, 40)).into(imgHead);

    }

    @Override
    public void initData() {

    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.fl_guide:
                // Only this row passes an extra: "dismissButton" set to true. The other rows start
                // their screen without extras.
                Intent intent = new Intent(this, GuideActivity.class);
                intent.putExtra("dismissButton", true);
                startActivity(intent);
                break;
            case R.id.fl_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.fl_version:
                startActivity(VersionActivity.class);
                break;
            case R.id.fl_logout:
                showAlert();
                break;
            // The left title-bar button closes this screen.
            case R.id.btn_title_bar_left:
                finish();
                break;
        }
    }

    private void showAlert() {

        // Creates the dialog lazily so that repeated clicks show the same instance instead of
        // building new ones.
        if (logoutDialog == null) {

            logoutDialog = new MyAlertDialog(this, R.style.MyAlertDialog, "退出登录", "是否确认退出当前账号？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides the dialog before sending the request, so it is not left on screen
                    // while the logout call runs.
                    logoutDialog.dismiss();
                    doLogout();
                }
            });

        }

        logoutDialog.show();

    }

    private void doLogout() {

        Map<String, String> params = new HashMap<>();
        // account and nurseId come from stored preferences. A missing user id defaults to 0 and,
        // through string concatenation, is sent as "0". type is always "4".
        params.put("account", (String) SharedPreferencesUtil.getData(this, "keyUserAccount", ""));
        params.put("type", "4");
        params.put("nurseId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());

        HttpUtil.doPost(this, Urls.logout(), params, new HttpUtil.IRequestCallBack() {

            @Override
            public void onSuccessResult(String responseBody) {
                // clearData wipes the stored keys, including "isFirstIn", so that flag is written
                // back as false straight afterwards. The broadcast then notifies any receiver
                // registered for "LogoutAppAction".
                SharedPreferencesUtil.clearData(SettingActivity.this);
                SharedPreferencesUtil.saveData(SettingActivity.this, "isFirstIn", false);
                sendBroadcast(new Intent("LogoutAppAction"));
            }

            // Local data is cleared only in onSuccessResult, so when that callback is not called
            // the stored login stays in place.
            @Override
            public void onFinish() {

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields with views from the activity's content, once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }


}
