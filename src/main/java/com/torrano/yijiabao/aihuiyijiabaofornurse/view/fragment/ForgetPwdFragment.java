/*
 * Runs the first step of password recovery: the user enters an 11-character phone number, asks for
 * a verification code, then enters a 4-character code. Lengths are checked locally, and the phone,
 * the code and the cookie saved from the presenter are sent to LoginFragmentPresenter for
 * checking. The presenter reports back through the IRegisterView callbacks; on a matching result,
 * loginSuccess swaps ResetPwdFragment into the login container, carrying the phone and code. Phone
 * and code are stored in fields at click time because verifyCode and loginSuccess read them later,
 * and the cookie is only sent if saveCookie ran before the code is checked.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IRegisterView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.TimeButton;

public class ForgetPwdFragment extends BaseFragment implements MyToolbar.OnBackClickListener,IRegisterView{
    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.button_forget_code_fragment)
    TimeButton buttonForgetCodeFragment;
    @BindView(R.id.button_no_get_code_forget_fragment)
    Button buttonNoGetCodeForgetFragment;
    FragmentManager mFragmentManager;
    FragmentTransaction mfragmentTransaction;
    @BindView(R.id.edit_phone_find_activity)
    EditText editPhoneFindActivity;
    @BindView(R.id.edit_code_find_activity)
    EditText editCodeFindActivity;
    @BindView(R.id.button_login_login_activity)
    TextView buttonLoginLoginActivity;
    /**
     * Created in initView with this fragment as its view, so its answers arrive through the
     * callbacks below.
     */
    LoginFragmentPresenter mloginFragmentPresenter;
    @BindView(R.id.image_phone_forget_fragment)
    ImageView imagePhoneForgetFragment;
    /**
     * Null until the presenter calls saveCookie; whatever value is held is passed along when the
     * code is checked.
     */
    private String cookie;
    /**
     * Set on each click in onClick and read by loginSuccess when building ResetPwdFragment.
     */
    private String phone;
    private String code;

    public ForgetPwdFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_password,container,false);
        ButterKnife.bind(this, view);
        // initView uses the bound views, so it has to follow the bind call.
        initView();
        return view;
    }

    public void initView() {
        toolBarFragment.setTitle("找回密码");
        toolBarFragment.setLogo(R.mipmap.jiantou);
        toolBarFragment.setOnBackClickListener(this);
        // The host activity's manager, used by loginSuccess to replace this fragment.
        mFragmentManager = getActivity().getSupportFragmentManager();
        mloginFragmentPresenter = new LoginFragmentPresenter(this);

        // Android keeps one click listener per view, so this listener replaces the one the
        // ViewBinding set during bind; taps on this button therefore come here, not to onClick.
        // Fewer or more than 11 characters does nothing and shows no message.
        buttonForgetCodeFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = editPhoneFindActivity.getText().toString();
                // Counts characters, not digits: any 11 characters pass, e.g. 10 characters are
                // ignored.
                if (phone.length() == 11) {
                    Toast.makeText(getContext(), "发送点了", Toast.LENGTH_SHORT).show();
                    mloginFragmentPresenter.getVerifyCode(phone, 3);
                }
            }
        });

        editPhoneFindActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether there is any text, and on every change the code
                // button shows at exactly 11 digits (a pasted number included) and the placeholder
                // otherwise.
                if (s.length() > 0 && imagePhoneForgetFragment.getVisibility() == View.GONE) {
                    imagePhoneForgetFragment.setVisibility(View.VISIBLE);
                } else if (s.length() <= 0 && imagePhoneForgetFragment.getVisibility() == View.VISIBLE) {
                    imagePhoneForgetFragment.setVisibility(View.GONE);
                }
                if (s.length() == 11) {
                    buttonNoGetCodeForgetFragment.setVisibility(View.GONE);
                    buttonForgetCodeFragment.setVisibility(View.VISIBLE);
                } else if (s.length() != 11){
                    buttonNoGetCodeForgetFragment.setVisibility(View.VISIBLE);
                    buttonForgetCodeFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Emptying the field fires onTextChanged with length 0, which hides this icon and brings
        // back the placeholder button.
        imagePhoneForgetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhoneFindActivity.setText("");
            }
        });
        initRipple();
    }

    private void initRipple() {
        // Adds a ripple in the light gray colour to the verify button.
        ViewUtil.addRippleToView(buttonLoginLoginActivity, 10, R.color.colorGrayLight);
    }

    public static ForgetPwdFragment newInstance() {
        return new ForgetPwdFragment();
    }

    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void showProgress() {
        // A progress dialog over the activity while a request runs.
        ViewUtil.showProgressbar(getActivity(), "正在验证...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {

    }

    /**
     * 返回按钮监听
     */
    @Override
    public void onBackClick() {
        // Back on the toolbar behaves like the system back key of the host activity.
        getActivity().onBackPressed();
    }


    @OnClick({R.id.button_forget_code_fragment, R.id.button_login_login_activity})
    public void onClick(View view) {
        // The phone is re-read and stored on every click, so loginSuccess uses the number from the
        // most recent click.
        String phone = editPhoneFindActivity.getText().toString();
        this.phone = phone;

        switch (view.getId()) {
            // Reached only while the binding's listener is still on this button; initView installs
            // its own listener after binding.
            case R.id.button_forget_code_fragment:
                if (phone.length() != 11) {
                    Toast.makeText(getContext(), "请填入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    mloginFragmentPresenter.getVerifyCode(phone, 3);
                }
                break;
            case R.id.button_login_login_activity:
                String code = editCodeFindActivity.getText().toString();
                this.code = code;
                // Phone must be 11 characters and code exactly 4: with a valid phone, "123" shows
                // the four-digit message while "1234" is sent for checking.
                if (phone.length() != 11) {
                    Toast.makeText(getContext(), "请填入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (code.length() != 4) {
                    Toast.makeText(getContext(), "请填入四位验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // this.cookie may still be null here if the presenter has not yet called
                    // saveCookie.
                    mloginFragmentPresenter.verifyCode(phone, code, this.cookie);
                }
                break;
        }
    }

    @Override
    public void loginSuccess() {
        // Each success starts a new transaction; replace is not added to the back stack, so back
        // from ResetPwdFragment does not return here.
        mfragmentTransaction = mFragmentManager.beginTransaction();
        mfragmentTransaction.replace(R.id.login_activity_main,ResetPwdFragment.newInstance(phone, code));
        mfragmentTransaction.commit();
    }

    @Override
    public void registerSuccess() {
    }

    @Override
    public void registerError(String msg) {
    }

    @Override
    public void handleVerifyCode(Data<Object> data, int type) {
    }

    @Override
    public void verifyCode(String msg, int result, String phone, String code) {
        // this.code is set by the login click that started the request; typing "1234" and
        // receiving "1234" with result 1 leads to loginSuccess, while a result of 0 shows the
        // message ending in 0.
        if (this.code.equals(code) && result == 1) {
            loginSuccess();
        } else {
            Toast.makeText(getContext(), "请输入正确的验证码 "+result, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void modifyPwd(String msg, int result) {
    }

    @Override
    public void saveCookie(String cookie) {
        // Kept for the next verifyCode request sent from onClick.
        this.cookie = cookie;
    }

    @Override
    public void handleTypedError(int type) {
    }


}
