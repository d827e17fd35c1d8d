/*
 * Looks up the three views AuthIdentityFragment needs in the given source and assigns them to its
 * fields. unbind nulls the fields and drops the target.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class AuthIdentityFragment_ViewBinding<T extends AuthIdentityFragment> implements Unbinder {
  protected T target;

  public AuthIdentityFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when a view id is missing or has another type, naming the
    // field in the message.
    target.authFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_auth_fragment, "field 'authFragmentRecycler'", RecyclerView.class);
    target.fragmentToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolbar'", MyToolbar.class);
    target.finishEditButton = finder.findRequiredViewAsType(source, R.id.button_finish_edit_auth_fragment, "field 'finishEditButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.authFragmentRecycler = null;
    target.fragmentToolbar = null;
    target.finishEditButton = null;

    this.target = null;
  }
}
