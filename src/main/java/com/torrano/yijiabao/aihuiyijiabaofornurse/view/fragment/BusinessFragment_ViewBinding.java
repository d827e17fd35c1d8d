/*
 * Binds one required RecyclerView into the target fragment's field and clears that field on
 * unbind; a second unbind throws IllegalStateException because target is nulled at the end of the
 * first.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> implements Unbinder {
  protected T target;

  public BusinessFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails during binding if the layout has no view with this id.
    target.businessFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_business_fragment, "field 'businessFragmentRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.businessFragmentRecycler = null;

    this.target = null;
  }
}
