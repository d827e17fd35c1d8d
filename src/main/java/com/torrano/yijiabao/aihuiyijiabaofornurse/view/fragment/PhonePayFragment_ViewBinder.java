/*
 * Butter Knife binder for PhonePayFragment: bind creates a PhonePayFragment_ViewBinding, which
 * sets the fragment's view fields and serves as its Unbinder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PhonePayFragment_ViewBinder implements ViewBinder<PhonePayFragment> {
  @Override public Unbinder bind(Finder finder, PhonePayFragment target, Object source) {
    return new PhonePayFragment_ViewBinding<>(target, finder, source);
  }
}
