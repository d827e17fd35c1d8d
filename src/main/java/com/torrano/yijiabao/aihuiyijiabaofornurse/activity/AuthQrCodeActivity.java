/*
 * Shows the nurse's authentication QR code with hospital, department and name, and polls the
 * server for the authentication state until it reports success. initView loads the saved QR string
 * and state from SharedPreferences and sets the title; initData uses those values to draw the
 * code, fill the labels and start polling unless the state is already success. Each handler
 * message runs getAuthInfo, whose callback saves the new state, user info and QR string, then
 * either queues the next poll 4000 ms later or closes all activities and opens MainActivity.
 * onDestroy and the success path null the handler, which the callback checks.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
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

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.AuthBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.UserBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ActivityManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class AuthQrCodeActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.img_QRCode)
    ImageView imgQRCode;
    @Bind(R.id.tv_hospital)
    TextView tvHospital;
    @Bind(R.id.tv_depart)
    TextView tvDepart;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_auth_again)
    TextView tvAuthAgain;

    private String qrCodeString;
    /**
     * Loaded from the "keyAuthState" preference in initView and overwritten by each successful
     * poll, which also saves it back under that key.
     */
    private int mAuthState;

    /**
     * UPDATE_AUTH_STATE_HANDLER is the only message handled. Each poll reschedules itself only after
     * a successful response, so a failed or empty response ends polling.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == Constants.UPDATE_AUTH_STATE_HANDLER) {
                //轮询
                getAuthInfo();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_qrcode;
    }

    @Override
    public void initView() {
        btnTitleBarRight.setVisibility(View.GONE);
        btnTitleBarLeft.setOnClickListener(this);
        tvAuthAgain.setOnClickListener(this);

        // getAuthInfo writes both keys back, so a reopened screen starts from the last polled
        // state and QR string.
        qrCodeString = (String) SharedPreferencesUtil.getData(this, "qrCodeMsgKey", "");
        mAuthState = (int) SharedPreferencesUtil.getData(this, "keyAuthState", 0);

        switchAuthState();
    }

    /**
     * Sets the title for the four known states, and any other value leaves the title unchanged.
     * Only the failure state shows the re-authenticate link, and if no QR string is stored it
     * opens FillAuthInfoActivity and closes this screen.
     */
    private void switchAuthState() {

        switch (mAuthState) {
            case Constants.NO_AUTH_STATE://未认证
                tvTitleBarTitle.setText("未认证");
                break;
            case Constants.AUTH_STATE_ING://认证中
                tvTitleBarTitle.setText("认证中");
                break;
            case Constants.AUTH_STATE_SUCCESS://已认证
                tvTitleBarTitle.setText("我的认证");
                break;
            case Constants.AUTH_STATE_FAIL: //认证失败
                tvTitleBarTitle.setText("认证失败");
                tvAuthAgain.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(qrCodeString)) {
                    startActivity(FillAuthInfoActivity.class);
                    finish();
                }
                break;
        }

    }

    @Override
    public void initData() {
        // Relies on qrCodeString already being loaded by initView.
        initQRCode(qrCodeString);

        String[] fields = qrCodeString.split("&");
        // Needs at least seven "&"-separated parts; indexes 3, 4 and 6 match the hospital name,
        // department name and name argument positions given to MyUtil.createQrCodeString in
        // getAuthInfo. Each label takes the text after the first "=", so a part "k=Ward 2" shows
        // "Ward 2".
        if (fields.length > 6) {
            String hospitalName = fields[3].split("=")[1];
            String departName = fields[4].split("=")[1];
            String name = fields[6].split("=")[1];

            tvHospital.setText("医院：" + hospitalName);
            tvDepart.setText("科室：" + departName);
            tvUser.setText("姓名：" + name);
        }

        // The first poll is sent with no delay, and the response callback schedules each later one
        // 4000 ms apart.
        if (mAuthState != Constants.AUTH_STATE_SUCCESS) {
            //每4秒轮询一次接口，查询审核状态。
            handler.sendEmptyMessage(Constants.UPDATE_AUTH_STATE_HANDLER);
        }
    }

    @Override
    public void clickListener(View v) {

        // Matches against the bound views' ids: the left title button closes the screen, and the
        // re-authenticate link opens FillAuthInfoActivity without closing this one.
        if (v.getId() == btnTitleBarLeft.getId()) {
            finish();
        } else if (v.getId() == tvAuthAgain.getId()) {
            startActivity(FillAuthInfoActivity.class);
        }
    }

    /**
     * Posts the stored user id as a string, using 0 when none is stored. State changes only on
     * result 1 with a non-empty data list; any other result shows the server's message.
     */
    private void getAuthInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId",SharedPreferencesUtil.getData(this, "keyUserId", 0)+"");

        HttpUtil.doPost(this, Urls.getAuthInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                // a poll that answers after the screen has closed (handler nulled) ends there
                if (handler == null) {
                    return;
                }
                AuthBean authBean = new Gson().fromJson(responseBody, AuthBean.class);
                if (authBean.getResult() == 1) {
                    if (authBean.getData() != null && authBean.getData().size() > 0) {
                        // Only the first data entry supplies the state, the ids, the names and the
                        // QR string.
                        mAuthState = authBean.getData().get(0).getAuthenticationState();

                        // Rewrites the stored user JSON with only the authentication state
                        // replaced, so its other saved fields are kept.
                        String userInfoStr = (String) SharedPreferencesUtil.getData(AuthQrCodeActivity.this, "keyUserInfo", "");
                        UserBean userBean = new Gson().fromJson(userInfoStr, UserBean.class);
                        userBean.getData().setAuthenticationState(mAuthState);
                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "keyUserInfo", new Gson().toJson(userBean));

                        //保存用户信息及认证状态信息到本地中
                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "keyAuthState", mAuthState);

                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "keyAuthInfo", responseBody);
                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "keyHospitalId", authBean.getData().get(0).getHospitalId());
                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "keyDepartId", authBean.getData().get(0).getDepartmentId());

                        AuthBean.DataBean dataBean = authBean.getData().get(0);

                        //每次查询后都重新生成二维码字符串
                        qrCodeString = MyUtil.createQrCodeString(dataBean.getId() + "", "", ""
                                , dataBean.getHospName(), dataBean.getDepartName(), mAuthState + ""
                                , dataBean.getName(), "");
                        SharedPreferencesUtil.saveData(AuthQrCodeActivity.this, "qrCodeMsgKey", qrCodeString);

                        // On success the queued poll is removed and the handler nulled before
                        // leaving, so a response still in flight returns at the null check.
                        // finishAll then clears the activity stack before MainActivity opens.
                        if (mAuthState == Constants.AUTH_STATE_SUCCESS) {
                            //表示认证完成
                            handler.removeMessages(Constants.UPDATE_AUTH_STATE_HANDLER);
                            handler = null;

                            ActivityManager.finishAll();
                            startActivity(MainActivity.class);
                        } else {
                            //轮询
                            handler.sendEmptyMessageDelayed(Constants.UPDATE_AUTH_STATE_HANDLER, 4000);
                            switchAuthState();
                        }
                    }
                } else {
                    //提示认证状态错误

                    ToastUtils.showShort(AuthQrCodeActivity.this, authBean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Renders msg as a 620 by 620 QR code with UTF-8 text encoding. An empty msg or an encoding
     * error only logs and leaves the current image in place.
     */
    private void initQRCode(String msg) {

        if (TextUtils.isEmpty(msg)) {
            LogUtils.d("生成二维码字符串为空");
        } else {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            try {
                BitMatrix bitMatrix = writer.encode(msg, BarcodeFormat.QR_CODE, 620, 620, hints);
                int width = bitMatrix.getWidth();
                int height = bitMatrix.getHeight();
                int[] pixels = new int[width * height];
                // row walks x and col walks y, so col * width + row is the row-major index that
                // Bitmap.setPixels expects. For x = 2, y = 1 and width 620, the pixel lands at
                // index 622. Set modules become black and all others white.
                for (int row = 0; row < width; row++) {
                    for (int col = 0; col < height; col++) {
                        if (bitMatrix.get(row, col)) {
                            pixels[col * width + row] = Color.parseColor("#000000");
                        } else {
                            pixels[col * width + row] = Color.WHITE;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

                imgQRCode.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the queued poll stops further requests, and nulling the handler makes any
        // request still in flight return at its null check.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(Constants.UPDATE_AUTH_STATE_HANDLER);
            handler = null;
        }
    }
}
