/*
 * Looks up each of RegisterActivity's seven annotated view fields by its R.id in the given source
 * and casts it into that field, then nulls the same seven fields on unbind. The activity's
 * ButterKnife.bind(this) drives bind. Every lookup is required, so a layout lacking one of these
 * ids fails binding instead of leaving a null field.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup, and each pair of calls must keep the same id and
   * description so that a failure names the right field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_get_code, "field 'btnGetCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
  }

  /**
   * Any field added to bind has to be cleared here as well, or this object keeps a reference to
   * it.
   */
  @Override public void unbind(T target) {
    target.edtPhone = null;
    target.edtCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
    target.llLogin = null;
    target.imgHead = null;
    target.btnBack = null;
  }
}
