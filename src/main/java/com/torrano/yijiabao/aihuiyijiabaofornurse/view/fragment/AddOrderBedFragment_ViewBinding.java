/*
 * Connects a fragment to its views: the constructor looks up five required views in source, stores
 * them in the target's fields and sends clicks on three of them to target.onClick, and unbind
 * undoes all of it. The three clicked views are also kept here, because unbind clears the target's
 * fields before it detaches their listeners. The constructor must run before unbind, and unbind
 * works only once, because the target reference doubles as the bound flag.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class AddOrderBedFragment_ViewBinding<T extends AddOrderBedFragment> implements Unbinder {
  /**
   * Null once unbind has run; unbind tests it to reject a second call with IllegalStateException.
   */
  protected T target;

  private View buttonAddOrderBedView;

  private View buttonGenderView;

  private View buttonDateView;

  public AddOrderBedFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description in its message when the id is not in source, so
    // a layout without this view stops binding here.
    view = finder.findRequiredView(source, R.id.button_add_order_bed_fragment, "field 'buttonAddOrderBedFragment' and method 'onClick'");
    target.buttonAddOrderBedFragment = finder.castView(view, R.id.button_add_order_bed_fragment, "field 'buttonAddOrderBedFragment'", TextView.class);
    buttonAddOrderBedView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap reaches onClick once; all three listeners call the same
    // method, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBarFragment = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'toolBarFragment'", MyToolbar.class);
    target.editNameAddOrderbedFragment = finder.findRequiredViewAsType(source, R.id.edit_name_add_orderbed_fragment, "field 'editNameAddOrderbedFragment'", EditText.class);
    view = finder.findRequiredView(source, R.id.button_gender_add_orderbed_fragment, "field 'buttonGenderAddOrderbedFragment' and method 'onClick'");
    target.buttonGenderAddOrderbedFragment = finder.castView(view, R.id.button_gender_add_orderbed_fragment, "field 'buttonGenderAddOrderbedFragment'", TextView.class);
    buttonGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_date_add_orderbed_fragment, "field 'buttonDateAddOrderbedFragment' and method 'onClick'");
    target.buttonDateAddOrderbedFragment = finder.castView(view, R.id.button_date_add_orderbed_fragment, "field 'buttonDateAddOrderbedFragment'", TextView.class);
    buttonDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.buttonAddOrderBedFragment = null;
    target.toolBarFragment = null;
    target.editNameAddOrderbedFragment = null;
    target.buttonGenderAddOrderbedFragment = null;
    target.buttonDateAddOrderbedFragment = null;

    buttonAddOrderBedView.setOnClickListener(null);
    buttonAddOrderBedView = null;
    buttonGenderView.setOnClickListener(null);
    buttonGenderView = null;
    buttonDateView.setOnClickListener(null);
    buttonDateView = null;

    this.target = null;
  }
}
