/*
 * Sets the toolbar, grid and pay button fields of a PhonePayFragment by required lookups through
 * the Finder, and clears them on unbind. The binding keeps its target only until unbind, so using
 * it twice fails.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

// Generated code from Butter Knife. Do not modify!
public class PhonePayFragment_ViewBinding<T extends PhonePayFragment> implements Unbinder {
  protected T target;

  public PhonePayFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolBar'", MyToolbar.class);
    target.phonePayFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_phone_pay_fragment, "field 'phonePayFragmentRecycler'", RecyclerView.class);
    target.payPhoneButton = finder.findRequiredViewAsType(source, R.id.button_pay_phone_fragment, "field 'payPhoneButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target becomes null once unbind has run, so a repeated call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolBar = null;
    target.phonePayFragmentRecycler = null;
    target.payPhoneButton = null;

    this.target = null;
  }
}
