/*
 * Connects the eight view fields of AuthQrCodeActivity to views found by resource id in a source,
 * and clears them again. bind fills each field with a required lookup followed by a cast to the
 * field's declared type, and unbind sets the same eight fields back to null, so the fields hold
 * views only between the two calls.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrano.yijiabao.aihuiyijiabaofornurse.R;

public class AuthQrCodeActivity$$ViewBinder<T extends AuthQrCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    target.btnTitleBarLeft = finder.castView(view, R.id.btn_title_bar_left, "field 'btnTitleBarLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.tv_title_bar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    target.btnTitleBarRight = finder.castView(view, R.id.btn_title_bar_right, "field 'btnTitleBarRight'");
    view = finder.findRequiredView(source, R.id.img_QRCode, "field 'imgQRCode'");
    target.imgQRCode = finder.castView(view, R.id.img_QRCode, "field 'imgQRCode'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_depart, "field 'tvDepart'");
    target.tvDepart = finder.castView(view, R.id.tv_depart, "field 'tvDepart'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.tv_auth_again, "field 'tvAuthAgain'");
    target.tvAuthAgain = finder.castView(view, R.id.tv_auth_again, "field 'tvAuthAgain'");
  }

  @Override
  public void unbind(T target) {
    target.btnTitleBarLeft = null;
    target.tvTitleBarTitle = null;
    target.btnTitleBarRight = null;
    target.imgQRCode = null;
    target.tvHospital = null;
    target.tvDepart = null;
    target.tvUser = null;
    target.tvAuthAgain = null;
  }
}
