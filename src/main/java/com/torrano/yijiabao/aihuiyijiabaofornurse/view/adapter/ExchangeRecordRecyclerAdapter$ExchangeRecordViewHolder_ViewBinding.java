/*
 * Looks up the three text views of an exchange-record row and stores them in the holder. unbind
 * clears them again, which is why the binding keeps the holder as its target.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class ExchangeRecordRecyclerAdapter$ExchangeRecordViewHolder_ViewBinding<T extends ExchangeRecordRecyclerAdapter.ExchangeRecordViewHolder> implements Unbinder {
  protected T target;

  public ExchangeRecordRecyclerAdapter$ExchangeRecordViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup must find a TextView under that id in source, or ButterKnife throws. The quoted
    // text only names the field in that error.
    target.goodsExchangeRecordRecyclerText = finder.findRequiredViewAsType(source, R.id.text_goods_exchange_record_recycler, "field 'goodsExchangeRecordRecyclerText'", TextView.class);
    target.timeExchangeRecordRecyclerText = finder.findRequiredViewAsType(source, R.id.text_time_exchange_record_recycler, "field 'timeExchangeRecordRecyclerText'", TextView.class);
    target.payExchangeRecordRecyclerText = finder.findRequiredViewAsType(source, R.id.text_pay_exchange_record_recycler, "field 'payExchangeRecordRecyclerText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.goodsExchangeRecordRecyclerText = null;
    target.timeExchangeRecordRecyclerText = null;
    target.payExchangeRecordRecyclerText = null;

    this.target = null;
  }
}
