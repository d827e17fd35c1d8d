/*
 * Returns the AuthIdentityFragment_ViewBinding that fills the fragment's view fields; its Unbinder
 * clears them again.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthIdentityFragment_ViewBinder implements ViewBinder<AuthIdentityFragment> {
  @Override
  public Unbinder bind(Finder finder, AuthIdentityFragment target, Object source) {
    return new AuthIdentityFragment_ViewBinding<>(target, finder, source);
  }
}
