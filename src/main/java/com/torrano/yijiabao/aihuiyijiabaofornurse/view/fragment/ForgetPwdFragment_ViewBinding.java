/*
 * Binds seven views of a ForgetPwdFragment to its fields and routes clicks on the verify button
 * and the code button to the fragment's onClick through debouncing listeners. The two clicked
 * views are also kept here so unbind can detach their listeners after the fragment's fields are
 * nulled. unbind may be called only once; a second call throws.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.TimeButton;

public class ForgetPwdFragment_ViewBinding<T extends ForgetPwdFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately because the fragment's own fields are nulled first in unbind, and the
   * listeners still have to be removed afterwards.
   */
  private View viewButtonLoginLoginActivity;
  private View viewButtonForgetCodeFragment;

  public ForgetPwdFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.editPhoneFindActivity = finder.findRequiredViewAsType(source, R.id.edit_phone_find_activity, "field 'editPhoneFindActivity'", EditText.class);
    target.editCodeFindActivity = finder.findRequiredViewAsType(source, R.id.edit_code_find_activity, "field 'editCodeFindActivity'", EditText.class);
    // The raw View is needed for the listener and the cast copy for the field, so lookup and cast
    // are separate steps here.
    View view = finder.findRequiredView(source, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity' and method 'onClick'");
    target.buttonLoginLoginActivity = finder.castView(view, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity'", TextView.class);
    viewButtonLoginLoginActivity = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one has
    // been handled, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's onClick tells the two buttons apart by view id.
        target.onClick(p0);
      }
    });
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    view = finder.findRequiredView(source, R.id.button_forget_code_fragment, "field 'buttonForgetCodeFragment' and method 'onClick'");
    target.buttonForgetCodeFragment = finder.castView(view, R.id.button_forget_code_fragment, "field 'buttonForgetCodeFragment'", TimeButton.class);
    viewButtonForgetCodeFragment = view;
    // The fragment's initView later sets its own listener on this same button, which replaces this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imagePhoneForgetFragment = finder.findRequiredViewAsType(source, R.id.image_phone_forget_fragment, "field 'imagePhoneForgetFragment'", ImageView.class);
    target.buttonNoGetCodeForgetFragment = finder.findRequiredViewAsType(source, R.id.button_no_get_code_forget_fragment, "field 'buttonNoGetCodeForgetFragment'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than calling setOnClickListener on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editPhoneFindActivity = null;
    target.editCodeFindActivity = null;
    target.buttonLoginLoginActivity = null;
    target.toolBarFragment = null;
    target.buttonForgetCodeFragment = null;
    target.imagePhoneForgetFragment = null;
    target.buttonNoGetCodeForgetFragment = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes above.
    viewButtonLoginLoginActivity.setOnClickListener(null);
    viewButtonLoginLoginActivity = null;
    viewButtonForgetCodeFragment.setOnClickListener(null);
    viewButtonForgetCodeFragment = null;

    this.target = null;
  }
}
