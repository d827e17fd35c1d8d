/*
 * View contract for the auth screen. Four callbacks deliver lists of provinces, cities, hospitals
 * and departments, with provinces and cities both as City lists. Three more report the auth
 * status, and fillAuthInfo hands over an existing Auth.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.City;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Depart;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Hospital;

import java.util.List;

/**
 * 待做实名认证时的视图设计
 */

public interface IAuthView extends IView {
    void getProvinceSuccess(List<City> data);

    void getCitySuccess(List<City> data);

    void getHospitalSuccess(List<Hospital> data);

    void getDepartSuccess(List<Depart> data);

    void authSuccess();

    void authIng();

    void noAuth();

    void fillAuthInfo(Auth auth);
}
