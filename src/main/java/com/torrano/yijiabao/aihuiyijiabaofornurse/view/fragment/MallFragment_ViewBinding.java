/*
 * Fills MallFragment's seven annotated view fields from the inflated layout and clears them again
 * in unbind. No listeners are attached here, since MallFragment sets its own click and refresh
 * listeners in initView.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
  protected T target;

  public MallFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolbar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolbar'", MyToolbar.class);
    target.goodsMallFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_goods_mall_fragment, "field 'goodsMallFragmentRecycler'", RecyclerView.class);
    // The three button fields are plain View, so no cast is made and any view type under these ids
    // is accepted.
    target.phonePayButton = finder.findRequiredView(source, R.id.button_phone_pay_mall_fragment, "field 'phonePayButton'");
    target.aliPayButton = finder.findRequiredView(source, R.id.button_ali_pay_mall_fragment, "field 'aliPayButton'");
    target.exchangeRecordButton = finder.findRequiredView(source, R.id.button_exchange_record_mall_fragment, "field 'exchangeRecordButton'");
    target.totalCardText = finder.findRequiredViewAsType(source, R.id.text_card_total_mall_fragment, "field 'totalCardText'", TextView.class);
    target.mallFragmentRefresh = finder.findRequiredViewAsType(source, R.id.refresh_mall_fragment, "field 'mallFragmentRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolbar = null;
    target.goodsMallFragmentRecycler = null;
    target.phonePayButton = null;
    target.aliPayButton = null;
    target.exchangeRecordButton = null;
    target.totalCardText = null;
    target.mallFragmentRefresh = null;

    // After this the binding holds no reference to the fragment, and the fragment's view fields
    // are null, so any later use of them throws.
    this.target = null;
  }
}
