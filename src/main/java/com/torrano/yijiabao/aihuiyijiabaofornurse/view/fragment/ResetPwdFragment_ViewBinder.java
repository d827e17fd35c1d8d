/*
 * Gives ButterKnife a factory for ResetPwdFragment: bind returns a new
 * ResetPwdFragment_ViewBinding, whose unbind later releases the views.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdFragment_ViewBinder implements ViewBinder<ResetPwdFragment> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdFragment target, Object source) {
    return new ResetPwdFragment_ViewBinding<>(target, finder, source);
  }
}
