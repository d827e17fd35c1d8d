/*
 * Butter Knife binder for AddPatientFragment: bind passes the fragment, finder and source to a new
 * AddPatientFragment_ViewBinding and returns it as the Unbinder.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AddPatientFragment_ViewBinder implements ViewBinder<AddPatientFragment> {
  @Override
  public Unbinder bind(Finder finder, AddPatientFragment target, Object source) {
    return new AddPatientFragment_ViewBinding<>(target, finder, source);
  }
}
