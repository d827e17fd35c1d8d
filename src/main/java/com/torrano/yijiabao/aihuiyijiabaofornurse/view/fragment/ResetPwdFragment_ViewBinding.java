/*
 * Binds the four views of a ResetPwdFragment layout to its fields by id and sends debounced taps
 * on the confirm button to the fragment's no-argument onClick. The confirm view is also kept
 * privately so that unbind can remove its listener after the target's fields are nulled. unbind
 * throws if it is called a second time, because the target is cleared last.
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

public class ResetPwdFragment_ViewBinding<T extends ResetPwdFragment> implements Unbinder {
  protected T target;

  private View buttonLoginView;

  public ResetPwdFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    target.editPwdResetetActivity = finder.findRequiredViewAsType(source, R.id.edit_pwd_resetet_activity, "field 'editPwdResetetActivity'", EditText.class);
    target.imagePwdForgetFragment = finder.findRequiredViewAsType(source, R.id.image_pwd_forget_fragment, "field 'imagePwdForgetFragment'", ImageView.class);
    view = finder.findRequiredView(source, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity' and method 'onClick'");
    target.buttonLoginLoginActivity = finder.castView(view, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity'", TextView.class);
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because ResetPwdFragment.onClick takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarFragment = null;
    target.editPwdResetetActivity = null;
    target.imagePwdForgetFragment = null;
    target.buttonLoginLoginActivity = null;

    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;

    this.target = null;
  }
}
