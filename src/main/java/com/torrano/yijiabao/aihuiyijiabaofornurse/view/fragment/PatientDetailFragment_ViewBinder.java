/*
 * Butter Knife binder for PatientDetailFragment: bind creates a PatientDetailFragment_ViewBinding,
 * which fills the fragment's view fields and is returned as its Unbinder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PatientDetailFragment_ViewBinder implements ViewBinder<PatientDetailFragment> {
  @Override public Unbinder bind(Finder finder, PatientDetailFragment target, Object source) {
    return new PatientDetailFragment_ViewBinding<>(target, finder, source);
  }
}
