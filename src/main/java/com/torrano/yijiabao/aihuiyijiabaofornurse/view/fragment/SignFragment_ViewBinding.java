/*
 * Fills the view fields of a SignFragment from a layout by resource id, and clears them again on
 * unbind. The constructor does every lookup at once, so the layout passed as source must already
 * hold each id. ButterKnife's required lookups throw when an id is missing or the view has the
 * wrong type, and they name the field using the quoted description string. unbind nulls each of
 * those fields and then the target itself, so a second call fails fast.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.MyToolbar;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.widget.RefreshableRecycler;

public class SignFragment_ViewBinding<T extends SignFragment> implements Unbinder {
  /**
   * Held only until unbind, which resets it to null to mark the binding as cleared.
   */
  protected T target;

  public SignFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.fragmentToolBar = finder.findRequiredViewAsType(source, R.id.tool_bar_fragment, "field 'fragmentToolBar'", MyToolbar.class);
    target.signSignFragmentText = finder.findRequiredViewAsType(source, R.id.text_sign_sign_fragment, "field 'signSignFragmentText'", TextView.class);
    target.signCardTodaySignFragmentText = finder.findRequiredViewAsType(source, R.id.text_sign_card_today_sign_fragment, "field 'signCardTodaySignFragmentText'", TextView.class);
    target.cardTotalSignFragmentText = finder.findRequiredViewAsType(source, R.id.text_card_total_sign_fragment, "field 'cardTotalSignFragmentText'", TextView.class);
    target.incomeTodaySignFragmentText = finder.findRequiredViewAsType(source, R.id.text_income_today_sign_fragment, "field 'incomeTodaySignFragmentText'", TextView.class);
    target.outlayTodaySignFragmentText = finder.findRequiredViewAsType(source, R.id.text_outlay_today_sign_fragment, "field 'outlayTodaySignFragmentText'", TextView.class);
    target.titleCardSignFragmentText = finder.findRequiredViewAsType(source, R.id.text_title_card_sign_fragment, "field 'titleCardSignFragmentText'", TextView.class);
    target.cardDetailSignFragmentRecycler = finder.findRequiredViewAsType(source, R.id.recycler_card_detail_sign_fragment, "field 'cardDetailSignFragmentRecycler'", RefreshableRecycler.class);
    // signButton is looked up without a type, so it only has to be some View in the layout.
    target.signButton = finder.findRequiredView(source, R.id.view_sign_sign_fragment, "field 'signButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentToolBar = null;
    target.signSignFragmentText = null;
    target.signCardTodaySignFragmentText = null;
    target.cardTotalSignFragmentText = null;
    target.incomeTodaySignFragmentText = null;
    target.outlayTodaySignFragmentText = null;
    target.titleCardSignFragmentText = null;
    target.cardDetailSignFragmentRecycler = null;
    target.signButton = null;

    this.target = null;
  }
}
