/*
 * Copies the seven views of the phone credit exchange screen into the activity's fields by
 * resource ID and casts each to the field's type. unbind sets the same seven fields back to null.
 * bind must run before the activity uses these views, and after unbind each field is null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class PhonePayActivity$$ViewBinder<T extends PhonePayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up and then cast. The quoted field text is what the library reports if an
   * ID is missing from the layout or the view has the wrong type, so one such view makes the whole
   * bind fail. buttonPayPhoneFragment is cast to a TextView, the type the activity declares.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.text_current_card_fragment, "field 'textCurrentCardFragment'");
    target.textCurrentCardFragment = finder.castView(view, R.id.text_current_card_fragment, "field 'textCurrentCardFragment'");
    view = finder.findRequiredView(source, R.id.edit_phone_order_fragment, "field 'editPhoneOrderFragment'");
    target.editPhoneOrderFragment = finder.castView(view, R.id.edit_phone_order_fragment, "field 'editPhoneOrderFragment'");
    view = finder.findRequiredView(source, R.id.recycler_phone_pay_fragment, "field 'recyclerPhonePayFragment'");
    target.recyclerPhonePayFragment = finder.castView(view, R.id.recycler_phone_pay_fragment, "field 'recyclerPhonePayFragment'");
    view = finder.findRequiredView(source, R.id.button_pay_phone_fragment, "field 'buttonPayPhoneFragment'");
    target.buttonPayPhoneFragment = finder.castView(view, R.id.button_pay_phone_fragment, "field 'buttonPayPhoneFragment'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding the views.
   */
  @Override public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.textCurrentCardFragment = null;
    target.editPhoneOrderFragment = null;
    target.recyclerPhonePayFragment = null;
    target.buttonPayPhoneFragment = null;
  }
}
