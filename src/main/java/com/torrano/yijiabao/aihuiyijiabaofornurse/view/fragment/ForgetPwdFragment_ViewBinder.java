/*
 * Creates the ForgetPwdFragment binding for a given fragment and view source.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPwdFragment_ViewBinder implements ViewBinder<ForgetPwdFragment> {
  @Override
  public Unbinder bind(Finder finder, ForgetPwdFragment target, Object source) {
    return new ForgetPwdFragment_ViewBinding<>(target, finder, source);
  }
}
