/*
 * View contract for login and registration. Verification codes and errors arrive with an int type,
 * code checks and password changes with an int result, and login can hand the view a cookie to
 * save.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;

/**
 * 登陆注册界面的视图设计
 */

public interface IRegisterView extends IView {
    void handleVerifyCode(Data<Object> data, int type);

    void handleTypedError(int type);

    void verifyCode(String msg, int result, String phone, String code);

    void modifyPwd(String msg, int result);

    void registerError(String errorMessage);

    void registerSuccess();

    void loginSuccess();

    void saveCookie(String cookie);
}
