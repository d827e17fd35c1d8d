/*
 * Shows a screen that asks the server for one WiFi network's SSID, BSSID and password, then sets
 * the connect button to one of three states: already connected, no such network in range, or ready
 * to connect. Pressing the button asks WifiAutoConnectManager to join that network with WPA and
 * starts a Handler poll. The poll compares the phone's current SSID with the target once a second
 * until they match or the retry counter reaches zero. The button states, the counter and the
 * server values are all fields shared by the callback, the click path and the poll.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.WifiSearchBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.WifiAutoConnectManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ConnectWifiActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.img_wifi)
    ImageView imgWifi;
    @Bind(R.id.button_connect_wifi)
    TextView buttonConnectWifi;
    private WifiManager mWifiManager;
    private int netId;
    private WifiAutoConnectManager wifiAutoConnectManager;
    private String mSsid;
    private String mBssid;
    private String mPwd;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Drops by one after each failed poll at one-second spacing, so the first attempt waits about
     * 20 seconds; after a timeout it is set to 10, so later attempts wait about 10 seconds.
     */
    private int connectTime = 20;//循环查询最大值

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_wifi;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        buttonConnectWifi.setOnClickListener(this);
        tvTitleBarTitle.setText("连接WiFi");
    }

    @Override
    public void initData() {
        // The manager must exist before wifiSearchOne runs, because checkConnectedWifi uses it
        // when the server reply arrives.
        mWifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiAutoConnectManager = new WifiAutoConnectManager(mWifiManager);
        wifiAutoConnectManager.openWifi();
        wifiSearchOne();
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                finish();
                break;
            case R.id.button_connect_wifi:
                connectWifi();
                break;
        }
    }

    private void connectWifi() {
        // mSsid stays null until a server reply with data arrives, so a press before that only
        // shows a toast.
        if (TextUtils.isEmpty(mSsid)) {
            ToastUtils.showShort(this, "未获取到连接密码");
        } else {
            showProgressDialog("连接中...");
            // The WPA cipher type is passed for every network, whatever the server returned.
            wifiAutoConnectManager.connect(mSsid, mPwd, WifiAutoConnectManager.WifiCipherType.WIFICIPHER_WPA);
            // The first check runs one second after the connect request; the code 10010 must match
            // the handler's check and the removal in onDestroy.
            checkIsConnectedHandler.sendEmptyMessageDelayed(10010, 1000);
        }
    }

    private void wifiSearchOne() {
        HttpUtil.doGet(this, Urls.wifiSearchOne(), null, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                WifiSearchBean bean = new Gson().fromJson(responseBody, WifiSearchBean.class);
                // When the reply has no data object, the fields stay unset and the button keeps
                // its layout state.
                if (bean.getData() != null) {
                    mSsid = bean.getData().getSsid();
                    mBssid = bean.getData().getBssid();
                    mPwd = bean.getData().getPwd();
                    checkConnectedWifi();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 判断当前手机连接
     */
    private void checkConnectedWifi() {
        String connectedSSID = wifiAutoConnectManager.getSSID();
        // The reported SSID may come wrapped in double quotes, so both forms are accepted; for
        // example, a target of Home matches Home or "Home".
        if (connectedSSID.equals(mSsid)||connectedSSID.equals("\"" + mSsid + "\"")) {//已连接,应区别是不是已连接的wifi
            buttonConnectWifi.setEnabled(false);
            buttonConnectWifi.setClickable(false);
            buttonConnectWifi.setText("已连接");
        } else {
            List<String> SSIDList = new ArrayList<>();
            SSIDList.addAll(wifiAutoConnectManager.getSSIDList());
            boolean isFindWifi = false;
            // Scan entries are compared only in unquoted form, and the loop keeps going after a
            // match; any single match sets the flag.
            for (int i = 0; i < SSIDList.size(); i++) {
                LogUtils.d(">>>>>>>>> ssid:" + SSIDList.get(i));
                if (mSsid.equals(SSIDList.get(i))) {
                    isFindWifi = true;
                }
            }
            if (!isFindWifi) {//未检索到该wifi
                ToastUtils.showLong(this, "当前范围内手机未检索到康宁WIFI");
                buttonConnectWifi.setEnabled(false);
                buttonConnectWifi.setClickable(false);
                buttonConnectWifi.setText("暂无可连WIFI");
            }else {//检测到该wifi
                if (("\"" + mSsid + "\"").equals(connectedSSID) || connectedSSID.equals(mSsid)) {//已连接,应区别是不是已连接的wifi
                    buttonConnectWifi.setEnabled(false);
                    buttonConnectWifi.setClickable(false);
                    buttonConnectWifi.setText("已连接");
                }else {
                    buttonConnectWifi.setEnabled(true);
                    buttonConnectWifi.setClickable(true);
                    buttonConnectWifi.setText("点击连接WIFI");
                }
            }
        }
    }

    private void showProgressDialog(String msg) {
        // A single dialog is created on first use and reused; only its message changes between
        // calls.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    /**
     * 判断是否连接上Wifi
     */
    private Handler checkIsConnectedHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10010) {
                String connectedSSID = wifiAutoConnectManager.getSSID();
                if (connectedSSID.equals(mSsid) || connectedSSID.equals("\"" + mSsid + "\"")) {//已连接,应区别是不是想要的wifi
                    buttonConnectWifi.setEnabled(false);
                    buttonConnectWifi.setClickable(false);
                    buttonConnectWifi.setText("已连接");
                    dismissProgressDialog();
                } else {//没连接上
                    // For example, with 20 at the start, the twentieth failed check brings it to
                    // 0, shows the failure toast, closes the dialog and returns without scheduling
                    // another check.
                    connectTime -= 1;
                    if (connectTime == 0) {//超时提示
                        ToastUtils.showLong(ConnectWifiActivity.this, "连接失败，请稍后重试");
                        connectTime = 10;
                        dismissProgressDialog();
                        return;
                    }
                    // Schedules the next check, which keeps the loop going until a match or a
                    // timeout.
                    sendEmptyMessageDelayed(10010, 1000);
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through ConnectWifiActivity$$ViewBinder; those fields are null
        // until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending check, so the poll does not touch views or the dialog after the
        // activity is destroyed.
        checkIsConnectedHandler.removeMessages(10010);
    }
}
