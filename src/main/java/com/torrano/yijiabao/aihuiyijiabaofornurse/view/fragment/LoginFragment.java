/*
 * Login screen hosted in LoginActivity. It checks the phone and password locally, then passes them
 * to LoginFragmentPresenter, which reports back through the IRegisterView callbacks. initView runs
 * in onActivityCreated, after ButterKnife binding in onCreateView, and wires the toolbar, the
 * clear-phone and show-password icons, and the button ripples. The register and forgot-password
 * buttons push ResetFragment or ForgetPwdFragment onto LoginActivity's fragment manager with a
 * back-stack entry. On login success the activity starts the main screen, and the callbacks for
 * code and password handling are left empty here.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.zhy.autolayout.AutoLinearLayout;

public class LoginFragment extends BaseFragment implements MyToolbar.OnBackClickListener, IRegisterView {
    @BindView(R.id.edit_phone_login_activity)
    EditText editPhoneLoginActivity;
    @BindView(R.id.edit_password_login_activity)
    EditText editPasswordLoginActivity;
    @BindView(R.id.button_forget_password_login_activity)
    TextView buttonForgetPasswordLoginActivity;
    @BindView(R.id.button_login_login_activity)
    TextView buttonLoginLoginActivity;
    @BindView(R.id.button_register_login_activity)
    TextView buttonRegisterLoginActivity;
    @BindView(R.id.login_login_activity)
    AutoLinearLayout loginLoginActivity;
    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.image_phone_login_fragment)
    ImageView imagePhoneLoginFragment;
    @BindView(R.id.image_pwd_login_fragment)
    ImageView imagePwdLoginFragment;

    /**
     * A new transaction is begun for each click, because a committed transaction cannot be
     * committed again.
     */
    FragmentTransaction mfragmentTransaction;
    /**
     * Taken from LoginActivity in initView; the cast there means this fragment must be hosted by
     * LoginActivity.
     */
    FragmentManager mFragmentManager;

    private String cookie;  //保存Cookie

    /**
     * Created in initView, so the login branch of onClick depends on initView having run first.
     */
    LoginFragmentPresenter mloginFragmentPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because it needs getActivity() to already be a
        // LoginActivity.
        initView();
    }

    public void initView() {

        mFragmentManager = ((LoginActivity) getActivity()).getMyFragmentManager();
        mloginFragmentPresenter = new LoginFragmentPresenter(this);

        toolBarFragment.setTitle("登录");
        toolBarFragment.setLogo(R.mipmap.jiantou);
        toolBarFragment.setOnBackClickListener(this);

        // Shows the clear icon only while the phone field has text. Only GONE and VISIBLE are
        // switched, so a starting state of INVISIBLE from the layout would never change.
        editPhoneLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && imagePhoneLoginFragment.getVisibility() == View.GONE) {
                    imagePhoneLoginFragment.setVisibility(View.VISIBLE);
                } else if (s.length() <= 0 && imagePhoneLoginFragment.getVisibility() == View.VISIBLE) {
                    imagePhoneLoginFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Clearing the text fires onTextChanged with length 0, which hides this icon again.
        imagePhoneLoginFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPhoneLoginActivity.setText("");
            }
        });
        // Same show/hide rule for the password eye icon: visible only while the password field has
        // text.
        editPasswordLoginActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && imagePwdLoginFragment.getVisibility() == View.GONE) {
                    imagePwdLoginFragment.setVisibility(View.VISIBLE);
                } else if (s.length() <= 0 && imagePwdLoginFragment.getVisibility() == View.VISIBLE) {
                    imagePwdLoginFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // toggles the password between visible text and hidden password input
        imagePwdLoginFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole input type is compared, so any value other than exactly the visible
                // password variation takes the else branch and is switched to it.
                if (editPasswordLoginActivity.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Back to hidden input; the selection is moved to the end because changing the
                    // input type can move the cursor, and the icon becomes the closed-eye image.
                    editPasswordLoginActivity.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    editPasswordLoginActivity.setSelection(editPasswordLoginActivity.getText().toString().length());
                    imagePwdLoginFragment.setImageResource(R.mipmap.yan);
                } else {
                    // Plain visible text. The cursor is again placed after the last character, and
                    // the icon becomes the red eye.
                    editPasswordLoginActivity.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPasswordLoginActivity.setSelection(editPasswordLoginActivity.getText().toString().length());
                    imagePwdLoginFragment.setImageResource(R.mipmap.red_eye);
                }
            }
        });
        initRipple();

    }
    /**
     * The login button gets a larger value than the two text links; all three ripples use the
     * light gray color.
     */
    private void initRipple(){
        ViewUtil.addRippleToView(buttonForgetPasswordLoginActivity, 3, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonRegisterLoginActivity, 3, R.color.colorGrayLight);
        ViewUtil.addRippleToView(buttonLoginLoginActivity, 10, R.color.colorGrayLight);
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public Bundle saveState() {
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    /**
     * ButterKnife routes clicks from these three ids here; no other view reaches this method.
     */
    @OnClick({R.id.button_forget_password_login_activity, R.id.button_login_login_activity, R.id.button_register_login_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login_login_activity:
                String phone = editPhoneLoginActivity.getText().toString();
                String pwd = editPasswordLoginActivity.getText().toString();
                // Only the length is checked, so any 11 characters pass and "1380000000" (10
                // characters) fails. Checks run in order, so only the first failing message is
                // shown.
                if (phone.length() != 11) {
                    Toast.makeText(getContext(), "请填入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(getContext(), "密码不能小于6位", Toast.LENGTH_SHORT).show();
                } else {
                    mloginFragmentPresenter.login(phone, pwd);
                }
                break;
            case R.id.button_register_login_activity:
                // add keeps LoginFragment underneath, and addToBackStack(null) lets Back pop the
                // new fragment and return to login.
                mfragmentTransaction = mFragmentManager.beginTransaction();
                mfragmentTransaction.add(R.id.login_activity_main, ResetFragment.newInstance());
                mfragmentTransaction.addToBackStack(null);
                mfragmentTransaction.commit();
                break;
            case R.id.button_forget_password_login_activity:
                mfragmentTransaction = mFragmentManager.beginTransaction();
                mfragmentTransaction.add(R.id.login_activity_main, ForgetPwdFragment.newInstance());
                mfragmentTransaction.addToBackStack(null);
                mfragmentTransaction.commit();
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackClick() {
        // Toolbar back closes the whole LoginActivity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void registerSuccess() {
        //在LoginFragment中不作处理
    }

    @Override
    public void registerError(String msg) {
        // Errors from the presenter are shown as a short toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loginSuccess() {
        ((LoginActivity) getActivity()).startMainActivity(getActivity().getIntent());//登录成功，转到MainActivity
    }

    @Override
    public void saveCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public void verifyCode(String msg, int result, String phone, String code) {

    }

    @Override
    public void handleVerifyCode(Data<Object> data, int type) {

    }

    @Override
    public void handleTypedError(int type) {

    }

    @Override
    public void modifyPwd(String msg, int result) {

    }

    @Override
    public void showProgress() {
        // Progress is shown on the host activity while the presenter works, and hideProgress
        // closes it.
        ViewUtil.showProgressbar(getActivity(), "正在登录...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {

    }
}
