package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 话费充值界面
 */

public interface IPhonePayView extends IView {
}
