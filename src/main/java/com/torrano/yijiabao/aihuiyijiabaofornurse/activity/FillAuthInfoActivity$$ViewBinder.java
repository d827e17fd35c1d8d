/*
 * Fills the eight view fields of a FillAuthInfoActivity from its layout and clears them again.
 * bind looks up each id in source through the Finder and assigns it to the matching field; unbind
 * nulls those same eight fields.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class FillAuthInfoActivity$$ViewBinder<T extends com.torrano.yijiabao.aihuiyijiabaofornurse.activity.FillAuthInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field description when the id is absent,
    // so a layout missing any of these ids cannot bind. castView then casts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_slt_hosp, "field 'tvSltHosp'");
    target.tvSltHosp = finder.castView(view, R.id.tv_slt_hosp, "field 'tvSltHosp'");
    view = finder.findRequiredView(source, R.id.tv_slt_depart, "field 'tvSltDepart'");
    target.tvSltDepart = finder.castView(view, R.id.tv_slt_depart, "field 'tvSltDepart'");
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view = finder.findRequiredView(source, R.id.ll_login, "field 'llLogin'");
    target.llLogin = finder.castView(view, R.id.ll_login, "field 'llLogin'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.location_view, "field 'locationView'");
    // The field is declared as a plain View, so no cast step is needed here.
    target.locationView = view;
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target no longer holds references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvSltHosp = null;
    target.tvSltDepart = null;
    target.edtName = null;
    target.btnCommit = null;
    target.llLogin = null;
    target.imgHead = null;
    target.locationView = null;
  }
}
