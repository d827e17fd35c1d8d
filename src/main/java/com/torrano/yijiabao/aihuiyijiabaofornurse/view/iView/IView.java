/*
 * Shared progress and error callbacks that the view contracts here extend.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

public interface IView {
    void showProgress();

    void hideProgress();

    void showErrorInfo(String msg);
}
