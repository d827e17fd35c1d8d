/*
 * Binds the toolbar and the refreshable list of an ExchangeRecordFragment to its fields and clears
 * them on unbind. Lookups fail if either id is missing or has another type, and unbind may be
 * called only once.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;

public class ExchangeRecordFragment_ViewBinding<T extends ExchangeRecordFragment> implements Unbinder {
  /**
   * Null after unbind; that is the signal the guard below checks.
   */
  protected T target;

  public ExchangeRecordFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolbar'", MyToolbar.class);
    target.exchangeRecordFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_exchange_record_fragment, "field 'exchangeRecordFragmentRecycler'", RefreshableRecycler.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolbar = null;
    target.exchangeRecordFragmentRecycler = null;

    this.target = null;
  }
}
