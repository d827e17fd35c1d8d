/*
 * Fills IndexFragment's annotated view fields from a view source and clears them again. The
 * constructor looks up each id through the Finder and stores the result in the matching field.
 * unbind nulls every field and then drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;
import com.zhy.autolayout.AutoFrameLayout;

/**
 * The fragment whose fields are filled. A null value means the bindings were already cleared.
 */
public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
  protected T target;

  public IndexFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted description names the field, so a lookup that finds no view, or one of the wrong
    // type, can report which field failed.
    target.signIndexFragmentText = finder.findRequiredViewAsType(source, R.id.text_sign_index_fragment, "field 'signIndexFragmentText'", TextView.class);
    target.signCardTodayIndexFragmentText = finder.findRequiredViewAsType(source, R.id.text_sign_card_today_index_fragment, "field 'signCardTodayIndexFragmentText'", TextView.class);
    target.cardTotalIndexFragmentText = finder.findRequiredViewAsType(source, R.id.text_card_total_index_fragment, "field 'cardTotalIndexFragmentText'", TextView.class);
    target.incomeTodayIndexFragmentText = finder.findRequiredViewAsType(source, R.id.text_income_today_index_fragment, "field 'incomeTodayIndexFragmentText'", TextView.class);
    target.outlayTodayIndexFragmentText = finder.findRequiredViewAsType(source, R.id.text_outlay_today_index_fragment, "field 'outlayTodayIndexFragmentText'", TextView.class);
    target.bedIndexFragmentItem = finder.findRequiredViewAsType(source, R.id.item_bed_index_fragment, "field 'bedIndexFragmentItem'", AutoFrameLayout.class);
    target.arrangeIndexFragmentItem = finder.findRequiredViewAsType(source, R.id.item_arrange_index_fragment, "field 'arrangeIndexFragmentItem'", AutoFrameLayout.class);
    target.cardIndexFragmentItem = finder.findRequiredViewAsType(source, R.id.item_card_index_fragment, "field 'cardIndexFragmentItem'", AutoFrameLayout.class);
    target.shopIndexFragmentItem = finder.findRequiredViewAsType(source, R.id.item_shop_index_fragment, "field 'shopIndexFragmentItem'", AutoFrameLayout.class);
    // The plain lookup is used here because the field is declared as View and needs no cast.
    target.signIndexFragmentView = finder.findRequiredView(source, R.id.view_sign_index_fragment, "field 'signIndexFragmentView'");
    target.bedIndexFragmentImage = finder.findRequiredViewAsType(source, R.id.image_bg_bed_index_fragment, "field 'bedIndexFragmentImage'", ImageView.class);
    target.arrangeIndexFragmentImage = finder.findRequiredViewAsType(source, R.id.image_bg_arrange_index_fragment, "field 'arrangeIndexFragmentImage'", ImageView.class);
    target.bgCardIndexFragmentImage = finder.findRequiredViewAsType(source, R.id.image_bg_card_index_fragment, "field 'bgCardIndexFragmentImage'", ImageView.class);
    target.bgShopIndexFragmentImage = finder.findRequiredViewAsType(source, R.id.image_bg_shop_index_fragment, "field 'bgShopIndexFragmentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind, which would otherwise null the same fields twice without
    // notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signIndexFragmentText = null;
    target.signCardTodayIndexFragmentText = null;
    target.cardTotalIndexFragmentText = null;
    target.incomeTodayIndexFragmentText = null;
    target.outlayTodayIndexFragmentText = null;
    target.bedIndexFragmentItem = null;
    target.arrangeIndexFragmentItem = null;
    target.cardIndexFragmentItem = null;
    target.shopIndexFragmentItem = null;
    target.signIndexFragmentView = null;
    target.bedIndexFragmentImage = null;
    target.arrangeIndexFragmentImage = null;
    target.bgCardIndexFragmentImage = null;
    target.bgShopIndexFragmentImage = null;

    // Clearing target last is what makes the guard above fire on the next unbind call.
    this.target = null;
  }
}
