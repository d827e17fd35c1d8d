/*
 * Drives the SMS code, registration, login and password change flows for an IRegisterView.
 * getVerifyCode posts the SMS request, hands the reply to the view and gives it the reply's data
 * as a cookie string through saveCookie. verifyCode and register take a cookie argument, which is
 * handed to newConsumerInstance or User.userRegister along with the code. modifyPwd logs in with
 * the new password once the server reports success. Each call stores its Subscription in a field
 * that destroy cancels, and a repeated call overwrites that field.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.MyApplication;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpParamsHelper;
import com.torrano.yijiabao.aihuiyijiabaofornurse.http.HttpRetrofitClient;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IRegisterView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 登录 ，注册 ，验证管理
 */

public class LoginFragmentPresenter extends BasePresenter<IRegisterView> {
    public LoginFragmentPresenter(IRegisterView iView) {
        super(iView);
    }

    /**
     * verifyCodeSubscription is set by verifyCode and getVerifyCodeSubscription by getVerifyCode.
     * destroy cancels both.
     */
    Subscription verifyCodeSubscription;
    Subscription getVerifyCodeSubscription;
    Subscription registerSubscription;
    Subscription loginSubscription;
    Subscription modifyPwdSubscription;

    /**
     * type goes into the SMS params and is echoed back to the view in both handleVerifyCode and
     * handleTypedError.
     */
    public void getVerifyCode(final String phone, final int type) {
        getVerifyCodeSubscription = HttpRetrofitClient.newConsumerInstance()
                .postSMS(HttpParamsHelper.getSMSParams(phone, type))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ConnectivityManager cn = (ConnectivityManager) MyApplication.getContext().
                                getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = cn.getActiveNetworkInfo();
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            throw new RuntimeException("网络连接失败，请检查网络后重试");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Data<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.handleTypedError(type);
                    }

                    @Override
                    public void onNext(Data<Object> objectData) {
                        // A null reply is dropped silently: neither handleVerifyCode nor
                        // saveCookie runs. Otherwise the data field is saved as its String.valueOf
                        // text, so a null data saves the text null.
                        if (objectData != null) {
                            iView.handleVerifyCode(objectData, type);
                            iView.saveCookie(String.valueOf(objectData.getData()));
                        }
                    }
                });
    }

    /**
     * Returns the code argument at once, unchanged; the server's verdict arrives later through
     * iView.verifyCode. Failures report the fixed type 2 to handleTypedError, whereas
     * getVerifyCode reports the caller's type.
     */
    public String verifyCode(final String phone, final String code, String cookie) {

        verifyCodeSubscription = HttpRetrofitClient.newConsumerInstance(cookie).
                postVerifySMS(HttpParamsHelper.getVerifySMSParams(phone, code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Data<Object>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.handleTypedError(2);
                    }

                    @Override
                    public void onNext(Data<Object> objectData) {
                        // A null reply is reported with result -1 and a fallback message, so the
                        // view gets a verifyCode call whenever onNext fires.
                        if (objectData != null) {
                            iView.verifyCode(objectData.getMsg(), objectData.getResult(), phone, code);
                        } else {
                            iView.verifyCode("未知错误，请稍后重试！", -1, phone, code);
                        }
                    }
                });
        return code;
    }

    /**
     * No subscribeOn is applied here, so the request runs on whatever thread User.userRegister
     * arranges, or the caller's thread if it arranges none. Any onNext value counts as success,
     * and String.valueOf turns a null error message into the text null.
     */
    public void register(final String phone, final String pwd, final String name, String code, String cookie) {
        registerSubscription = User.userRegister(phone, pwd, name, code, cookie).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        iView.registerSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.registerError(String.valueOf(e.getMessage()));
                    }
                });
    }

    /**
     * Login errors also go to registerError, and the emitted User is not passed to the view.
     */
    public void login(String phone, String pwd) {
        loginSubscription = User.userLogin(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        iView.loginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        iView.registerError(String.valueOf(e.getMessage()));
                    }
                });
    }

    public void modifyPwd(final String phone, final String pwd, String code) {
        modifyPwdSubscription = HttpRetrofitClient.newConsumerInstance()
                .postModifyPassword(HttpParamsHelper.getModifyPwdParams(phone, pwd, code))
                .flatMap(new Func1<Data<User>, Observable<User>>() {
                    @Override
                    public Observable<User> call(Data<User> userData) {
                        if (userData != null && userData.getResult() == 1) {
                            return User.userLogin(phone, pwd);
                        } else if (userData != null && userData.getMsg() != null) {
                            throw new RuntimeException(userData.getMsg());
                        } else {
                            throw new RuntimeException("发生错误，修改失败！");
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<User>() {
                    @Override
                    public void onNext(User user) {
                        // The success text with code 1 is shown only when the login emitted a
                        // User; a null User gives -1.
                        if (user == null) {
                            iView.modifyPwd("发生错误，修改失败！", -1);
                        } else {
                            iView.modifyPwd("密码修改成功！登录成功", 1);

                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (getVerifyCodeSubscription != null) {
            getVerifyCodeSubscription.unsubscribe();
        }
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        if (registerSubscription != null) {
            registerSubscription.unsubscribe();
        }
        if (verifyCodeSubscription != null) {
            verifyCodeSubscription.unsubscribe();
        }
        if (modifyPwdSubscription != null) {
            modifyPwdSubscription.unsubscribe();
        }

    }
}
