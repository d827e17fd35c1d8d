/*
 * Ties a ResetFragment to the views in its layout. The constructor finds each view by id, casts it
 * to the field's type and stores it on the target. On five of those views it also installs a
 * listener that hands the clicked view to target.onClick(View), and it keeps those five in private
 * fields so unbind can detach them. unbind undoes the binding once: it nulls the target's view
 * fields, clears the listeners and drops the target, and a second call throws. Every lookup is
 * required, so the source must already hold the whole inflated layout.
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

public class ResetFragment_ViewBinding<T extends ResetFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Raw view of the login button, kept apart from the target's typed field because unbind nulls
   * that field before it removes the listener; the four view fields below do the same for their
   * views.
   */
  private View buttonLoginView;

  private View buttonGetCodeView;

  private View imagePhoneView;

  private View imageNameView;

  private View imagePwdView;

  public ResetFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    target.editPhoneResetActivity = finder.findRequiredViewAsType(source, R.id.edit_phone_reset_activity, "field 'editPhoneResetActivity'", EditText.class);
    target.editCodeResetActivity = finder.findRequiredViewAsType(source, R.id.edit_code_reset_activity, "field 'editCodeResetActivity'", EditText.class);
    target.editNameResetActivity = finder.findRequiredViewAsType(source, R.id.edit_name_reset_activity, "field 'editNameResetActivity'", EditText.class);
    target.editPasswordResetActivity = finder.findRequiredViewAsType(source, R.id.edit_password_reset_activity, "field 'editPasswordResetActivity'", EditText.class);
    // Lookup and cast are separate steps because the view is needed both as a plain View for the
    // listener and as a TextView on the target. The description names the field and the method so
    // that a missing id reports which binding failed.
    view = finder.findRequiredView(source, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity' and method 'onClick'");
    target.buttonLoginLoginActivity = finder.castView(view, R.id.button_login_login_activity, "field 'buttonLoginLoginActivity'", TextView.class);
    buttonLoginView = view;
    // The library's debouncing listener drops taps that arrive before it re-enables clicks. The
    // view is passed on so the single onClick(View) learns which of the five views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_get_code_signin_fragment, "field 'buttonGetCodeSigninFragment' and method 'onClick'");
    target.buttonGetCodeSigninFragment = finder.castView(view, R.id.button_get_code_signin_fragment, "field 'buttonGetCodeSigninFragment'", TimeButton.class);
    buttonGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone_reset_fragment, "field 'imagePhoneResetFragment' and method 'onClick'");
    target.imagePhoneResetFragment = finder.castView(view, R.id.image_phone_reset_fragment, "field 'imagePhoneResetFragment'", ImageView.class);
    imagePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_name_reset_fragment, "field 'imageNameResetFragment' and method 'onClick'");
    target.imageNameResetFragment = finder.castView(view, R.id.image_name_reset_fragment, "field 'imageNameResetFragment'", ImageView.class);
    imageNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_pwd_reset_fragment, "field 'imagePwdResetFragment' and method 'onClick'");
    target.imagePwdResetFragment = finder.castView(view, R.id.image_pwd_reset_fragment, "field 'imagePwdResetFragment'", ImageView.class);
    imagePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unbind only has to null this field.
    target.buttonNoGetCodeSigninFragment = finder.findRequiredViewAsType(source, R.id.button_no_get_code_signin_fragment, "field 'buttonNoGetCodeSigninFragment'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolBarFragment = null;
    target.editPhoneResetActivity = null;
    target.editCodeResetActivity = null;
    target.editNameResetActivity = null;
    target.editPasswordResetActivity = null;
    target.buttonLoginLoginActivity = null;
    target.buttonGetCodeSigninFragment = null;
    target.imagePhoneResetFragment = null;
    target.imageNameResetFragment = null;
    target.imagePwdResetFragment = null;
    target.buttonNoGetCodeSigninFragment = null;

    // Listeners are removed through the private copies; without this step the views would keep
    // their listeners, and with them the captured target.
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonGetCodeView.setOnClickListener(null);
    buttonGetCodeView = null;
    imagePhoneView.setOnClickListener(null);
    imagePhoneView = null;
    imageNameView.setOnClickListener(null);
    imageNameView = null;
    imagePwdView.setOnClickListener(null);
    imagePwdView = null;

    // Cleared last so that any later unbind hits the guard above.
    this.target = null;
  }
}
