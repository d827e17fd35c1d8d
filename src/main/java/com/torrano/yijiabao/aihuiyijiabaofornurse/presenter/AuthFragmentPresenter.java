package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.City;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Depart;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Hospital;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAuthView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 身份验证页面的业务逻辑处理类
 */

public class AuthFragmentPresenter extends BasePresenter<IAuthView> {
    // 城市数据订阅器
    Subscription citySubscription;
    // 医院数据订阅器
    Subscription hospitalSubscription;
    // 科室数据订阅器
    Subscription departSubscription;
    // 验证订阅器
    Subscription authSubscription;
    // 获取验证信息订阅器
    Subscription getAuthInfoSubscription;

    public AuthFragmentPresenter(IAuthView iView) {
        super(iView);
    }

    /**
     * 请求城市
     *
     * @param cityId 省级城市ID为1，其余为对应城市ID
     */
    public void getCity(final String cityId) {
        // cityId is captured so the result can be routed to the matching view callback.
        // TYPE_PROVINCE gives the province list; any other id gives that city's children.
        citySubscription = City.getAsyncData(cityId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<City>>() {
                    @Override
                    public void onNext(List<City> cityList) {
                        if (City.TYPE_PROVINCE.equals(cityId)) {
                            iView.getProvinceSuccess(cityList);
                        } else {
                            iView.getCitySuccess(cityList);
                        }
                    }
                });
    }

    /**
     * 请求医院
     *
     * @param cityId 城市ID
     */
    public void getHospital(String cityId) {
        hospitalSubscription = Hospital.getAsyncData(cityId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Hospital>>() {
                    @Override
                    public void onNext(List<Hospital> hospitalList) {
                        iView.getHospitalSuccess(hospitalList);
                    }
                });
    }

    /**
     * 请求科室ID
     *
     * @param hospitalId 医院ID
     */
    public void getDepartId(String hospitalId) {
        departSubscription = Depart.getAsyncData(hospitalId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<Depart>>() {
                    @Override
                    public void onNext(List<Depart> departList) {
                        iView.getDepartSuccess(departList);
                    }
                });
    }

    /**
     * 身份验证
     *
     * @param id                 护士ID
     * @param hospitalid         所属医院ID
     * @param departmentId       科室ID
     * @param authenticationState 验证状态
     * @param name               护士姓名
     * @param age                护士年龄
     */
    public void authIdentity(String id, String hospitalid,
                             String departmentId, String authenticationState, String name, String age) {
        authSubscription = Auth.authNurse(id, hospitalid, departmentId, authenticationState, name,
                age).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Auth>() {
                    @Override
                    public void onNext(Auth auth) {
                        // The state mapping is: STATE_NO_AUTH calls noAuth without filling info;
                        // STATE_AUTH_ING fills the info and calls authIng; any other value fills the
                        // info and calls authSuccess. getAuthenticationState must not return null
                        // here.
                        if (auth.getAuthenticationState().equals(Auth.STATE_NO_AUTH)) {
                            iView.noAuth();
                        } else if (auth.getAuthenticationState().equals(Auth.STATE_AUTH_ING)) {
                            iView.fillAuthInfo(auth);
                            iView.authIng();
                        } else {
                            iView.fillAuthInfo(auth);
                            iView.authSuccess();
                        }
                    }
                });
    }

    /**
     * 获取验证信息
     * @param nurseId 护士ID
     */
    public void getAuthInfo(String nurseId){
        // Cached auth is shown first if present. The network request always runs afterwards, with
        // retry. A STATE_NO_AUTH result calls noAuth but does not clear info already filled from
        // cache.
        Auth auth = Auth.getPrefData();
        if (auth != null) {
            iView.fillAuthInfo(auth);
        }
        getAuthInfoSubscription = Auth.getAuthInfo(nurseId)
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.compose(handleRetryWhen());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Auth>() {
                    @Override
                    public void onNext(Auth auth) {
                        // This uses the same state mapping as authIdentity; keep the two in step.
                        if (auth.getAuthenticationState().equals(Auth.STATE_NO_AUTH)) {
                            iView.noAuth();
                        } else if (auth.getAuthenticationState().equals(Auth.STATE_AUTH_ING)) {
                            iView.fillAuthInfo(auth);
                            iView.authIng();
                        } else {
                            iView.fillAuthInfo(auth);
                            iView.authSuccess();
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Each request method sets only its own field, so any of them may be null here.
        if (citySubscription != null) citySubscription.unsubscribe();
        if (hospitalSubscription != null) hospitalSubscription.unsubscribe();
        if (departSubscription != null) departSubscription.unsubscribe();
        if (authSubscription != null) authSubscription.unsubscribe();
        if (getAuthInfoSubscription != null) getAuthInfoSubscription.unsubscribe();
    }
}
