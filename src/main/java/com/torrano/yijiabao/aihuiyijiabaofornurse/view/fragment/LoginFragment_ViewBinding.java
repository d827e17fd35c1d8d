/*
 * Connects a LoginFragment to its inflated views. The constructor looks up nine required views by
 * id and stores them in the fragment's fields. It also routes clicks on the login, register and
 * forgot-password views to the fragment's single onClick. unbind undoes all of this and may be
 * called only once per binding; afterwards the target fields are null again.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.zhy.autolayout.AutoLinearLayout;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here so that unbind can remove the listener it attached, because
   * the fragment field alone is nulled and could not reach the view afterwards.
   */
  private View view2131493075;

  private View view2131493095;

  private View view2131493096;

  /**
   * If any view is missing from source, or has the wrong type, the finder throws, so the layout
   * must contain every id used here.
   */
  public LoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.editPhoneLoginActivity = finder.findRequiredViewAsType(source, R.id.edit_phone_login_activity, "field 'editPhoneLoginActivity'", EditText.class);
    target.editPasswordLoginActivity = finder.findRequiredViewAsType(source, R.id.edit_password_login_activity, "field 'editPasswordLoginActivity'", EditText.class);
    // One lookup serves both the field and the listener, and the message names both because a
    // missing view breaks each of them.
    View view = finder.findRequiredView(source, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity' and method 'onClick'");
    target.buttonLoginLoginActivity = finder.castView(view, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity'", TextView.class);
    view2131493075 = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap on login yields one
    // onClick call; the fragment tells the three buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_register_login_activity, "field 'buttonRegisterLoginActivity' and method 'onClick'");
    target.buttonRegisterLoginActivity = finder.castView(view, R.id.button_register_login_activity, "field 'buttonRegisterLoginActivity'", TextView.class);
    view2131493095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_forget_password_login_activity, "field 'buttonForgetPasswordLoginActivity' and method 'onClick'");
    target.buttonForgetPasswordLoginActivity = finder.castView(view, R.id.button_forget_password_login_activity, "field 'buttonForgetPasswordLoginActivity'", TextView.class);
    view2131493096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    target.imagePhoneLoginFragment = finder.findRequiredViewAsType(source, R.id.image_phone_login_fragment, "field 'imagePhoneLoginFragment'", ImageView.class);
    target.imagePwdLoginFragment = finder.findRequiredViewAsType(source, R.id.image_pwd_login_fragment, "field 'imagePwdLoginFragment'", ImageView.class);
    target.loginLoginActivity = finder.findRequiredViewAsType(source, R.id.login_login_activity, "field 'loginLoginActivity'", AutoLinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhoneLoginActivity = null;
    target.editPasswordLoginActivity = null;
    target.buttonLoginLoginActivity = null;
    target.buttonRegisterLoginActivity = null;
    target.buttonForgetPasswordLoginActivity = null;
    target.toolBarFragment = null;
    target.imagePhoneLoginFragment = null;
    target.imagePwdLoginFragment = null;
    target.loginLoginActivity = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493095.setOnClickListener(null);
    view2131493095 = null;
    view2131493096.setOnClickListener(null);
    view2131493096 = null;

    this.target = null;
  }
}
