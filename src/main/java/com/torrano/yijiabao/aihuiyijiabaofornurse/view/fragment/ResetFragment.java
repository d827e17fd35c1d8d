/*
 * Registration screen that collects a phone number, verification code, password and name, checks
 * them locally and passes them to LoginFragmentPresenter. ButterKnife binds the views in
 * onCreateView, and initView, run from onActivityCreated, then sets up the toolbar, a timed code
 * button, and text watchers that show clear or eye icons and swap the code button for a
 * placeholder. The presenter answers through the IRegisterView callbacks: saveCookie stores the
 * cookie that register later sends, verifyCode reports a failed code request, and registerSuccess
 * asks LoginActivity to start the main screen. The fragment keeps no state across recreation.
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
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IRegisterView;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.TimeButton;

/**
 * 注册界面的fragment
 */

public class ResetFragment extends BaseFragment implements MyToolbar.OnBackClickListener, IRegisterView {

    @BindView(R.id.tool_bar_fragment)
    MyToolbar toolBarFragment;
    @BindView(R.id.edit_phone_reset_activity)
    EditText editPhoneResetActivity;
    @BindView(R.id.image_phone_reset_fragment)
    ImageView imagePhoneResetFragment;
    @BindView(R.id.edit_code_reset_activity)
    EditText editCodeResetActivity;
    @BindView(R.id.button_get_code_signin_fragment)
    TimeButton buttonGetCodeSigninFragment;
    @BindView(R.id.button_no_get_code_signin_fragment)
    Button buttonNoGetCodeSigninFragment;
    @BindView(R.id.edit_password_reset_activity)
    EditText editPasswordResetActivity;
    @BindView(R.id.image_pwd_reset_fragment)
    ImageView imagePwdResetFragment;
    @BindView(R.id.edit_name_reset_activity)
    EditText editNameResetActivity;
    @BindView(R.id.image_name_reset_fragment)
    ImageView imageNameResetFragment;
    @BindView(R.id.button_login_login_activity)
    TextView buttonLoginLoginActivity;


    public final static int TYPE_REGISTER = 1;
    public final static int TYPE_FIND_PWD = 2;

    /**
     * Null until saveCookie is called; register always sends the current value.
     */
    private String cookie;
    // 该用户是否已注册
    boolean isRegister;
    FragmentManager mFragmentManager;
    LoginFragmentPresenter mLoginFragmentPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_signin, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView() {
        // The presenter is created here, so every listener set below that calls it can only fire
        // after onActivityCreated.
        mFragmentManager = getActivity().getSupportFragmentManager();
        mLoginFragmentPresenter = new LoginFragmentPresenter(this);
        toolBarFragment.setTitle("注册");
        toolBarFragment.setLogo(R.mipmap.jiantou);
        toolBarFragment.setOnBackClickListener(this);
        // 60 * 1000L gives 60000, computed as a long because of the L suffix.
        buttonGetCodeSigninFragment.setLenght(60 * 1000L);
        buttonGetCodeSigninFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNumber = editPhoneResetActivity.getText().toString();
                // Only an 11-character number sends a request; shorter or longer input is ignored
                // without a message, and the watcher below hides this button in those cases
                // anyway.
                if (phoneNumber.length() == 11) {
                    Toast.makeText(getContext(), "发送点了", Toast.LENGTH_SHORT).show();
                    mLoginFragmentPresenter.getVerifyCode(phoneNumber, 3);
                }
            }
        });


        editPhoneResetActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows whether there is any text, and on every change the real
                // code button shows at exactly 11 characters (a pasted number included) and the
                // placeholder otherwise.
                if (s.length() > 0 && imagePhoneResetFragment.getVisibility() == View.GONE) {
                    imagePhoneResetFragment.setVisibility(View.VISIBLE);

                } else if (s.length() <= 0 && imagePhoneResetFragment.getVisibility() == View.VISIBLE) {
                    imagePhoneResetFragment.setVisibility(View.GONE);
                }
                // The else-if condition is the exact opposite, so after every change exactly one
                // of the two code buttons is visible.
                if (s.length() == 11) {
                    buttonNoGetCodeSigninFragment.setVisibility(View.GONE);
                    buttonGetCodeSigninFragment.setVisibility(View.VISIBLE);
                } else if (s.length() != 11) {
                    buttonNoGetCodeSigninFragment.setVisibility(View.VISIBLE);
                    buttonGetCodeSigninFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // initView runs after ButterKnife.bind, so this listener replaces the @OnClick one for the
        // same id and onClick below never sees this icon.
        imagePhoneResetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which hides this icon and
                // brings back the placeholder code button.
                editPhoneResetActivity.setText("");
            }
        });

        editPasswordResetActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && imagePwdResetFragment.getVisibility() == View.GONE) {
                    imagePwdResetFragment.setVisibility(View.VISIBLE);
                    // The cursor is moved to the end only when the icon appears or disappears, not
                    // on every keystroke.
                    editPasswordResetActivity.setSelection(editPasswordResetActivity.getText().length());
                } else if (s.length() <= 0 && imagePwdResetFragment.getVisibility() == View.VISIBLE) {
                    imagePwdResetFragment.setVisibility(View.GONE);
                    editPasswordResetActivity.setSelection(editPasswordResetActivity.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // 切换密码的明文/密文显示
        imagePwdResetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any input type other than the visible password variation goes to the else branch,
                // which shows the text and the red_eye icon.
                if (editPasswordResetActivity.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // Hiding sets the text class together with the password variation, while
                    // showing sets the visible-password variation alone; that bare value is what
                    // the equality test above compares against.
                    editPasswordResetActivity.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // After the input type changes, the cursor is put back at the end of the text.
                    editPasswordResetActivity.setSelection(editPasswordResetActivity.getText().toString().length());
                    imagePwdResetFragment.setImageResource(R.mipmap.yan);
                } else {
                    editPasswordResetActivity.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    editPasswordResetActivity.setSelection(editPasswordResetActivity.getText().toString().length());
                    imagePwdResetFragment.setImageResource(R.mipmap.red_eye);
                }
            }
        });

        editNameResetActivity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && imageNameResetFragment.getVisibility() == View.GONE) {
                    imageNameResetFragment.setVisibility(View.VISIBLE);
                } else if (s.length() <= 0 && imageNameResetFragment.getVisibility() == View.VISIBLE) {
                    imageNameResetFragment.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Like the phone clear icon, this replaces the @OnClick listener for its id, and clearing
        // hides the icon through the name watcher above.
        imageNameResetFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editNameResetActivity.setText("");
            }
        });
        initRipple();
    }

    private void initRipple() {
        // Ripple radius 10 with colorGrayLight, the same values PushMessageFragment uses for its
        // push button.
        ViewUtil.addRippleToView(buttonLoginLoginActivity, 10, R.color.colorGrayLight);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the bound views and an attached activity for getSupportFragmentManager,
        // so it runs here rather than in onCreateView.
        initView();
    }

    /**
     * Takes no arguments, which is why saveState has nothing to store.
     */
    public static ResetFragment newInstance() {
        return new ResetFragment();
    }

    @Override
    public Bundle saveState() {
        // Nothing to carry across recreation, since the form fields are read from the views when
        // the register button is pressed.
        return null;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void onBackClick() {
        getActivity().onBackPressed();
    }

    /**
     * The three image ids get new listeners in initView after binding, so clicks on them do not
     * reach this method; the switch acts only on the register button.
     */
    @OnClick({R.id.button_login_login_activity, R.id.button_get_code_signin_fragment, R.id.image_pwd_reset_fragment,
            R.id.image_phone_reset_fragment, R.id.image_name_reset_fragment})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.button_login_login_activity:
                if (isRegister) {
                    showErrorInfo("该用户已注册，请直接登录");
                    return;
                }
                String phone = editPhoneResetActivity.getText().toString();
                String code = editCodeResetActivity.getText().toString();
                String pwd = editPasswordResetActivity.getText().toString();
                String name = editNameResetActivity.getText().toString();
                // Checks run in this order and stop at the first failure: an 11-character phone
                // with a 3-character code shows only the code toast. A 5-character password fails
                // the lower bound and a 19-character one the upper, so 6 to 18 inclusive passes; a
                // name of only spaces is not equal to the empty string and passes.
                if (phone.length() != 11) {
                    Toast.makeText(getContext(), "请填入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if (code.length() != 4) {
                    Toast.makeText(getContext(), "请填入正确的验证码", Toast.LENGTH_SHORT).show();
                } else if (name.equals("")) {
                    Toast.makeText(getContext(), "请填入姓名", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() < 6) {
                    Toast.makeText(getContext(), "密码不能小于六位", Toast.LENGTH_SHORT).show();
                } else if (pwd.length() > 18) {
                    Toast.makeText(getContext(), "密码不能大于18位", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the last cookie saveCookie stored, which is still null if the
                    // presenter never called it.
                    mLoginFragmentPresenter.register(phone, pwd, name, code, cookie);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void loginSuccess() {

    }

    @Override
    public void saveCookie(String cookie) {
        // Each call overwrites the earlier cookie, so register sends the latest one.
        this.cookie = cookie;
    }

    @Override
    public void verifyCode(String msg, int result, String phone, String code) {
        // Only a reply result other than 1 is passed on to showErrorInfo.
        if (result != 1) {
            showErrorInfo(msg);
        }
    }

    @Override
    public void modifyPwd(String msg, int result) {

    }

    @Override
    public void handleVerifyCode(Data<Object> objectData, int type) {

    }

    @Override
    public void handleTypedError(int type) {

    }

    @Override
    public void registerError(String msg) {
        // Text supplied by the presenter is shown unchanged as a short toast.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Loading text shown while registration is in progress; hideProgress closes it.
        ViewUtil.showProgressbar(getActivity(), "正在注册...");
    }

    @Override
    public void hideProgress() {
        ViewUtil.hideProgressbar();
    }

    @Override
    public void showErrorInfo(String msg) {

    }

    /**
     * Casts the host activity to LoginActivity, so hosting this fragment in any other activity
     * makes this cast throw ClassCastException; the host's own intent is passed on.
     */
    @Override
    public void registerSuccess() {
        ((LoginActivity) getActivity()).startMainActivity(getActivity().getIntent());
    }
}
