/*
 * Runs a nurse's phone-number and SMS-code screen. Asking for a code first checks the account with
 * the server. A new account locks the button for a 60-second count-down and requests an SMS. An
 * existing account requests one only when a WeChat or QQ number is stored. On next, a new account
 * goes to FillAuthInfoActivity with the code. An existing account runs doRegister, doLogin and
 * getAuthInfo in turn, each started from the previous success callback. The last step stores user
 * and authentication data and opens a screen chosen by authentication state.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.Constants;
import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.AuthBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.BaseBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.UserBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.bean.ValidAccountBean;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ActivityManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.AndroidRomUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.LogUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:注册界面
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.btn_get_code)
    Button btnGetCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.ll_login)
    LinearLayout llLogin;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.btn_back)
    ImageView btnBack;

    /**
     * Trimmed phone text captured on each button press. validAccount and doRegister send this
     * value, while doLogin and getVerificationCode reread the edit text.
     */
    private String mAccount;
    /**
     * When either stored number is non-empty, an existing account may request a code and go
     * through doRegister.
     */
    private String mWeChatNo;
    private String mQQNo;
    /**
     * Set by each validAccount response and read only by the next button. It stays false until a
     * code request succeeds, so pressing next before that treats the number as new.
     */
    private boolean isAccountHad;
    /**
     * Parsed from the stored user JSON in routeByAuthState, where its account is passed on to
     * FillAuthInfoActivity.
     */
    private UserBean spUserInfo;

    /**
     * Seconds left before the code button unlocks. The handler decrements it, and both reset paths
     * put it back to 60.
     */
    private int mCountDownTime = 60;
    private static final int WHAT_COUNT_DOWN = 10001;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity. Each tick shows the seconds and reposts itself one second later.
     * Starting at 60, the label reads 60 down to 1 over 60 ticks, and the tick that finds 0
     * restores the blue, clickable button.
     */
    private Handler mCountDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_COUNT_DOWN) {

                LogUtils.d("倒计时：" + mCountDownTime);
                if (mCountDownTime > 0) {
                    btnGetCode.setText(mCountDownTime + "S后重新获取");
                    mCountDownTime--;
                    sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 1000);
                } else {
                    btnGetCode.setText("获取验证码");
                    mCountDownTime = 60;
                    btnGetCode.setClickable(true);
                    btnGetCode.setBackgroundResource(R.drawable.shape_bg_round_blue_btn);
                    btnGetCode.setTextColor(getResources().getColor(R.color.colorWhite));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

        btnGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Read once when data is initialised, so later changes to these keys are not seen by this
        // screen.
        mWeChatNo = (String) SharedPreferencesUtil.getData(this, "keyWxNo", "");
        mQQNo = (String) SharedPreferencesUtil.getData(this, "keyQQNo", "");

    }

    @Override
    public void clickListener(View v) {
        // Handles the three buttons registered in initView; any other id falls through without
        // action.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_get_code:
                mAccount = edtPhone.getText().toString().trim();
                // The phone must be exactly 11 characters after trimming. An empty or 10-character
                // entry only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(mAccount) || mAccount.length() != 11) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                } else {
                    validAccount();
                }
                break;
            case R.id.btn_next:
                mAccount = edtPhone.getText().toString().trim();
                String code = edtCode.getText().toString().trim();
                if (TextUtils.isEmpty(mAccount) || mAccount.length() != 11) {
                    ToastUtils.showShort(this, "请输入正确的手机号");
                } else if (TextUtils.isEmpty(code) || code.length() != 4) {
                    ToastUtils.showShort(this, "请输入验证码");
                } else {
                    // For an existing account with neither a WeChat nor a QQ number stored,
                    // pressing next does nothing; validAccount already told the user to log in
                    // directly.
                    if (isAccountHad) {
                        //已经注册，直接登录
                        if (!TextUtils.isEmpty(mQQNo) || !TextUtils.isEmpty(mWeChatNo)) {
                            doRegister();
                        }
                    } else {
                        //没有注册，进入完善资料信息
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyUserAccount", mAccount);
                        startActivity(new Intent(this, FillAuthInfoActivity.class).putExtra("code", code));
                    }
                    break;
                }
        }
    }

    /**
     * 注册更换账号的
     */
    private void doRegister() {
        // Sends the account, the typed code and whichever WeChat or QQ number is non-empty. A
        // result of 1 leads straight to doLogin; any other result toasts the server message and
        // stops.
        Map<String, String> params = new HashMap<>();     // 构造http请求参数
        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("logType", "2");
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());
        params.put("androidId", MyUtil.getAndroidId());
        params.put("account", mAccount);
        params.put("code", edtCode.getText().toString().trim());
        if (!TextUtils.isEmpty(mWeChatNo)) {
            params.put("wechatNo", mWeChatNo);
        }
        if (!TextUtils.isEmpty(mQQNo)) {
            params.put("qqNo", mQQNo);
        }

        HttpUtil.doGet(this, Urls.register(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                BaseBean bean = new Gson().fromJson(responseBody, BaseBean.class);
                if (bean.getResult() == 1) {
                    doLogin();
                } else {
                    ToastUtils.showShort(RegisterActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * 登录
     */
    private void doLogin() {
        // Logs in with an empty code and both stored WeChat and QQ values, even empty ones,
        // rereading the phone from the edit text. On result 1 with user data, it records the
        // sign-in, stores the raw JSON plus id, name and account, then fetches authentication info
        // for that id. Result 1 with null data ends silently.
        Map<String, String> params = new HashMap<>();     // 构造http请求参数
        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("account", edtPhone.getText().toString().trim());
        params.put("code", "");
        params.put("wechatNo", mWeChatNo);
        params.put("qqNo", mQQNo);
        params.put("logType", "1");
        params.put("systems", AndroidRomUtil.getSystems());
        params.put("clientId", AndroidRomUtil.getClientId());
        params.put("mac", MyUtil.getMac());
        params.put("androidId", MyUtil.getAndroidId());

        HttpUtil.doGet(this, Urls.login(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                UserBean bean = new Gson().fromJson(responseBody, UserBean.class);
                if (bean.getResult() != 1) {
                    ToastUtils.showShort(RegisterActivity.this, bean.getMsg());
                } else {
                    if (bean.getData() != null) {
                        MobclickAgent.onProfileSignIn("" + bean.getData().getId());
                        // routeByAuthState later parses this raw JSON back into a UserBean.
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyUserInfo", responseBody);
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyUserId", bean.getData().getId());
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyUserName", bean.getData().getName());
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyUserAccount", bean.getData().getAccount());
                        getAuthInfo("" + bean.getData().getId());
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 登录请求认证信息
     *
     * @param userId
     */
    private void getAuthInfo(String userId) {
        // Posts the user id, and only the first entry of the returned list is used: for the
        // hospital and department ids, the QR string and the route. A null or empty list ends the
        // flow with no message.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        HttpUtil.doPost(this, Urls.getAuthInfo(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                AuthBean bean = new Gson().fromJson(responseBody, AuthBean.class);
                if (bean.getResult() != 1) {
                    ToastUtils.showShort(RegisterActivity.this, bean.getMsg());
                } else {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        // the screen stays under the next one, ready for another phone
                        mCountDownHandler.removeMessages(WHAT_COUNT_DOWN);
                        // Removing the queued tick first matters, since a pending message would
                        // otherwise find 60 above 0, relabel the button with a seconds count and
                        // keep counting.
                        resetCountDown();

                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyAuthInfo", responseBody);
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyHospitalId", bean.getData().get(0).getHospitalId());
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "keyDepartId", bean.getData().get(0).getDepartmentId());

                        AuthBean.DataBean dataBean = bean.getData().get(0);
                        // The QR string is built from the entry's id, hospital, department, state
                        // and name, with empty strings in the other positions. It is cached under
                        // qrCodeMsgKey for the in-progress route.
                        String qrCode = MyUtil.createQrCodeString("" + dataBean.getId(), "", "",
                                dataBean.getHospName(), dataBean.getDepartName(), dataBean.getAuthenticationState() + "",
                                dataBean.getName(), "");
                        SharedPreferencesUtil.saveData(RegisterActivity.this, "qrCodeMsgKey", qrCode);

                        routeByAuthState(dataBean.getAuthenticationState());
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Routes only when the user JSON stored by doLogin is non-empty; a state matching none of the
     * four constants leaves the user on this screen.
     */
    private void routeByAuthState(int authState) {
        String spUserInfoStr = (String) SharedPreferencesUtil.getData(RegisterActivity.this, "keyUserInfo", "");
        if (!TextUtils.isEmpty(spUserInfoStr)) {
            spUserInfo = new Gson().fromJson(spUserInfoStr, UserBean.class);
            switch (authState) {
                case Constants.NO_AUTH_STATE:
                    //未认证
                    ToastUtils.showShort(RegisterActivity.this, "未认证，请先认证");
                    Intent intent = new Intent(RegisterActivity.this, FillAuthInfoActivity.class);
                    // The phone comes from the stored user data rather than the edit text, while
                    // the code is reread from the edit text.
                    intent.putExtra("phone", "" + spUserInfo.getData().getAccount());
                    intent.putExtra("code", edtCode.getText().toString().trim());
                    startActivity(intent);
                    break;
                case Constants.AUTH_STATE_ING:
                    //正在认证中
                    ToastUtils.showShort(RegisterActivity.this, "正在认证中...");
                    String qrCode = (String) SharedPreferencesUtil.getData(RegisterActivity.this, "qrCodeMsgKey", "");
                    if (!TextUtils.isEmpty(qrCode)) {
                        Intent intentToAuthQrCode = new Intent(RegisterActivity.this, AuthQrCodeActivity.class);
                        intentToAuthQrCode.putExtra("qrCodeString", qrCode);
                        startActivity(intentToAuthQrCode);
                    }
                    break;
                case Constants.AUTH_STATE_SUCCESS:
                    //已认证
                    Intent intentToMain = new Intent(RegisterActivity.this, MainActivity.class);
                    // MainActivity is started only after ActivityManager.finishAll has run.
                    ActivityManager.finishAll();
                    startActivity(intentToMain);
                    break;
                case Constants.AUTH_STATE_FAIL:
                    //认证失败
                    ToastUtils.showShort(RegisterActivity.this, "认证失败");

                    // Unlike the in-progress case, no qrCodeString extra is attached here.
                    Intent intentToAuthQrCode = new Intent(RegisterActivity.this, AuthQrCodeActivity.class);
                    startActivity(intentToAuthQrCode);
                    break;
            }
        }
    }


    /**
     * 校验账号
     */
    private void validAccount() {
        // Result 1 with data means the account exists. A code is then requested only if a WeChat
        // or QQ number is stored, without locking the button or starting the count-down; otherwise
        // a toast says to log in directly. Any other response marks the account as new, greys and
        // locks the button, starts the count-down and requests the code.
        Map<String, String> params = new HashMap<>();
        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("account", mAccount);

        HttpUtil.doGet(this, Urls.validAccount(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                ValidAccountBean bean = new Gson().fromJson(responseBody, ValidAccountBean.class);
                if (bean.getResult() == 1 && bean.getData() != null) {
                    isAccountHad = true;
                    if (TextUtils.isEmpty(mWeChatNo) && TextUtils.isEmpty(mQQNo)) {
                        ToastUtils.showShort(RegisterActivity.this, "账号已存在，请直接登录");
                    } else {
                        getVerificationCode();
                    }
                } else {
                    isAccountHad = false;

                    btnGetCode.setClickable(false);
                    btnGetCode.setBackgroundResource(R.drawable.shape_bg_round_gray_btn);
                    btnGetCode.setTextColor(getResources().getColor(R.color.colorGrey5));
                    // The first tick runs at once, so the label shows 60 seconds before the SMS
                    // request has replied.
                    mCountDownHandler.sendEmptyMessage(WHAT_COUNT_DOWN);

                    getVerificationCode();
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Requests an SMS for the phone as currently typed, with fixed purpose and type values. On
        // failure, the queued tick is removed before resetCountDown, so a count-down started by
        // validAccount stops and the button unlocks.
        Map<String, String> params = new HashMap<>();
        params.put("accessKeyId", "YOUR_ACCESS_KEY_ID");
        params.put("accessKeySecret", "YOUR_ACCESS_KEY_SECRET");
        params.put("phone", edtPhone.getText().toString().trim());
        params.put("purpose", "1");
        params.put("type", "1");

        HttpUtil.doGet(this, Urls.getNurseSms(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String responseBody) {
                BaseBean bean = new Gson().fromJson(responseBody, BaseBean.class);
                if (bean.getResult() == 1) {
                    ToastUtils.showShort(RegisterActivity.this, "验证码发送成功");
                } else {
                    ToastUtils.showShort(RegisterActivity.this, bean.getMsg());
                    mCountDownHandler.removeMessages(WHAT_COUNT_DOWN);
                    resetCountDown();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Restores the same button state as the handler's zero tick. Callers remove the pending
     * WHAT_COUNT_DOWN message first, or the next tick would go on counting from 60.
     */
    private void resetCountDown() {
        mCountDownTime = 60;
        btnGetCode.setBackgroundResource(R.drawable.shape_bg_round_blue_btn);
        btnGetCode.setTextColor(getResources().getColor(R.color.colorWhite));
        btnGetCode.setClickable(true);
        btnGetCode.setText("获取验证码");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated RegisterActivity$$ViewBinder, whose
        // required lookups fail if the layout lacks one of the ids.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing queued ticks keeps the handler from touching the button after the activity is
        // destroyed; the handler reference is then dropped.
        if (mCountDownHandler != null) {
            mCountDownHandler.removeMessages(WHAT_COUNT_DOWN);
            mCountDownHandler = null;
        }
    }
}
