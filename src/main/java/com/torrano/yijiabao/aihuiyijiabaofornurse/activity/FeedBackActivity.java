/*
 * Shows a feedback form and sends it to the server, which is required to have content while the
 * phone number is optional. Tapping submit reads and trims both inputs, then builds a parameter
 * map that also carries the package name and the stored user id. That map goes to HttpUtil.doPost
 * at the feedback URL. A shared progress dialog is shown before the request and closed in both
 * callbacks, and a successful send also closes the screen. The left title button closes the screen
 * as well.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.Urls;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ToastUtils;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.btn_title_bar_left)
    FrameLayout btnTitleBarLeft;
    @Bind(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.btn_title_bar_right)
    FrameLayout btnTitleBarRight;
    @Bind(R.id.edit_feedback_content)
    EditText editFeedbackContent;
    @Bind(R.id.edit_feedback_phone)
    EditText editFeedbackPhone;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.button_feedback)
    TextView buttonFeedback;
    //提示框
    private CustomProgressDialog mCustomProgressDialog;

    /**
     * 反馈内容
     */
    private String content;
    /**
     * 联系电话
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        // The right title-bar button is not used on this screen, so it is hidden.
        btnTitleBarRight.setVisibility(View.GONE);
        tvTitleBarTitle.setText("意见反馈");
        btnTitleBarLeft.setOnClickListener(this);
        buttonFeedback.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_title_bar_left:
                finish();
                break;
            case R.id.button_feedback:
                // Trimming means content made only of whitespace counts as empty and gets the
                // toast. The phone field is never checked and may be sent as "".
                content= editFeedbackContent.getText().toString().trim();
                phone=editFeedbackPhone.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtils.showShort(this,"请填写反馈信息");
                }else{
                    //提交反馈
                    userFeedback();
                }
                break;
        }
    }

    /**
     * 提交用户反馈
     */
    private void userFeedback() {
        showProgressDialog("正在提交...");
        Map<String, String> params = new HashMap();
        params.put("packageName", MyUtil.getPackageName());
        // The 0 default applies when no user id has been saved, and concatenating with "" turns
        // the stored value into text for the map.
        params.put("consumerId", SharedPreferencesUtil.getData(this, "keyUserId", 0) + "");
        params.put("content", content);
        params.put("phone",phone);

        HttpUtil.doPost(this, Urls.feedback(), params, new HttpUtil.IRequestCallBack() {
            @Override
            public void onSuccessResult(String result) {
                // The dialog is closed before finish() ends the activity. If onFinish also runs,
                // the isShowing check makes the second dismiss do nothing.
                dismissProgressDialog();
                ToastUtils.showShort(FeedBackActivity.this,"反馈成功");
                finish();
            }

            @Override
            public void onFinish() {
                // Only closes the dialog, with no toast and no finish, so the form and what the
                // user typed stay on screen.
                dismissProgressDialog();
            }
        });
    }

    /**
     * @param msg 显示提示信息
     */
    private void showProgressDialog(String msg) {
        // The dialog is created once, with the first message. Later calls reuse it and only change
        // its text through setMsg.
        if (mCustomProgressDialog == null) {
            mCustomProgressDialog = new CustomProgressDialog(this, msg);
        }
        mCustomProgressDialog.setMsg(msg);
        mCustomProgressDialog.show();
    }

    /**
     * 取消等待框
     */
    private void dismissProgressDialog() {
        // The null check covers a dismiss that comes before any show, and isShowing keeps a dialog
        // that is already closed from being dismissed again.
        if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from this activity's views through the generated
        // FeedBackActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
