/*
 * Finds each view that BedSubFragment marks with @BindView, checks its type and writes it into the
 * fragment's field, all inside the constructor. unbind later clears those fields and the target,
 * and it may be called only once.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;

public class BedSubFragment_ViewBinding<T extends BedSubFragment> implements Unbinder {
  protected T target;

  public BedSubFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.refreshableRecycler = finder.findRequiredViewAsType(source, R.id.recycler_refreshable, "field 'refreshableRecycler'", RefreshableRecycler.class);
    target.addOrderBedButton = finder.findRequiredViewAsType(source, R.id.button_add_order_bed, "field 'addOrderBedButton'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields leaves the fragment holding no views. The target is cleared last, which
    // makes a second call hit the check above.
    target.refreshableRecycler = null;
    target.addOrderBedButton = null;

    this.target = null;
  }
}
