/*
 * Shows the new-password page that follows code verification. newInstance supplies the phone
 * number and verification code. The user types a password, with an eye icon that shows or hides
 * it, and confirming sends phone, password and code to a LoginFragmentPresenter. The presenter
 * answers through the IRegisterView callbacks; of these, only modifyPwd, showProgress and
 * hideProgress do anything. Result 1 makes the hosting LoginActivity start the main screen.
 * initView has to run after ButterKnife.bind, because it uses the bound views at once.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.presenter.LoginFragmentPresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.ViewUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IRegisterView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

/**
 * 重设密码界面
 */

public class ResetPwdFragment extends BaseFragment implements MyToolbar.OnBackClickListener, IRegisterView {
    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    /**
     * These field names and ids must match what ResetPwdFragment_ViewBinding assigns, and each id
     * must exist in fragment_reset_pwd, or binding throws.
     */
    @BindView(R.id.edit_pwd_resetet_activity)
    EditText editPwdResetetActivity;
    @BindView(R.id.image_pwd_forget_fragment)
    ImageView imagePwdForgetFragment;
    @BindView(R.id.button_login_login_activity)
    TextView buttonLoginLoginActivity;
    /**
     * Verification code from the earlier step, passed unchanged to modifyPwd; it stays null if the
     * page was built by the plain constructor and never restored.
     */
    private String code;
    LoginFragmentPresenter mloginFragmentPresenter;
    private String phone;

    /**
     * Kept public and empty because the system re-creates fragments through it.
     */
    public ResetPwdFragment() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    FragmentManager mFragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        // Binding comes before initView, which dereferences the bound views straight away.
        ButterKnife.bind(this, view);

        initView();
        return view;
    }

    public void initView() {

        toolBarFragment.setTitle("找回密码");
        toolBarFragment.setOnBackClickListener(this);

        mFragmentManager = getActivity().getSupportFragmentManager();
        // The presenter reports back through this fragment's IRegisterView callbacks.
        mloginFragmentPresenter = new LoginFragmentPresenter(this);
        editPwdResetetActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Visibility changes only on a transition. Typing the first character shows the
                // eye icon and deleting the last one hides it; typing a second character while the
                // icon is already shown does nothing.
                if (s.length() > 0 && imagePwdForgetFragment.getVisibility() == View.GONE) {

                    imagePwdForgetFragment.setVisibility(View.VISIBLE);
                    editPwdResetetActivity.setSelection(editPwdResetetActivity.getText().toString().length());
                } else if (s.length() <= 0 && imagePwdForgetFragment.getVisibility() == View.VISIBLE) {

                    imagePwdForgetFragment.setVisibility(View.GONE);
                    editPwdResetetActivity.setSelection(editPwdResetetActivity.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        imagePwdForgetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The toggle compares against the visible password variation exactly. Any other
                // value, whatever the layout starts with, goes to the else branch and becomes it.
                // Each switch moves the cursor back to the end and swaps the icon: yan goes with
                // hidden text and red_eye with visible text.
                if (editPwdResetetActivity.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {

                    editPwdResetetActivity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editPwdResetetActivity.setSelection(editPwdResetetActivity.getText().toString().length());
                    imagePwdForgetFragment.setImageResource(R.mipmap.yan);
                } else {

                    editPwdResetetActivity.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPwdResetetActivity.setSelection(editPwdResetetActivity.getText().toString().length());
                    imagePwdForgetFragment.setImageResource(R.mipmap.red_eye);


                }
            }
        });
        // Ripple setup comes last, once the confirm button is bound.
        initRipple();
    }

    private void initRipple() {
        ViewUtil.addRippleToView(buttonLoginLoginActivity, 10, R.color.colorGrayLight);

    }

    /**
     * Phone and code travel as plain fields, not fragment arguments, so they survive re-creation
     * only through saveState and restoreState.
     */
    public static ResetPwdFragment newInstance(String phone, String code) {
        ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
        resetPwdFragment.setCode(code);
        resetPwdFragment.setPhone(phone);
        return resetPwdFragment;

    }

    @Override
    public Bundle saveState() {
        // what newInstance gave is kept, as a re-created page is built without it
        Bundle state = new Bundle();
        state.putString("phone", phone);
        state.putString("code", code);
        return state;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Keys mirror saveState; a missing key leaves the field null.
        phone = bundle.getString("phone");
        code = bundle.getString("code");
    }

    @OnClick(R.id.button_login_login_activity)
    public void onClick() {

        String pwd = editPwdResetetActivity.getText().toString();
        // The length counts every character, spaces included. "12345" shows the under-six toast
        // and sends nothing, while "123456" goes to the presenter.
        if (pwd.length() < 6) {
            Toast.makeText(getContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
        } else {
            // Arguments go in the order phone, new password, code; the outcome arrives in
            // modifyPwd(String, int).
            mloginFragmentPresenter.modifyPwd(phone, pwd, code);

        }

    }

    @Override
    public void onBackClick() {
        // Toolbar back acts like the system back key by calling the activity's onBackPressed.
        getActivity().onBackPressed();
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void saveCookie(String cookie) {

    }

    @Override
    public void registerSuccess() {

    }

    @Override
    public void verifyCode(String msg, int result, String phone, String code) {

    }

    @Override
    public void modifyPwd(String msg, int result) {

        // Only result 1 counts as success, and the message is ignored here. The cast requires the
        // host to be LoginActivity and throws ClassCastException otherwise.
        if (result == 1) {

            ((LoginActivity) getActivity()).startMainActivity(getActivity().getIntent());
        }
    }

    @Override
    public void handleVerifyCode(Data<Object> data, int type) {

    }

    @Override
    public void handleTypedError(int errorType) {

    }

    @Override
    public void registerError(String errorMsg) {

    }

    @Override
    public void showProgress() {
        ViewUtil.showProgressbar(getActivity(), "正在修改...");
    }

    @Override
    public void hideProgress() {
        // Pairs with showProgress, which opens the indicator with the activity as host.
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String errorMsg) {

    }
}
