package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 商务界面视图
 */

public interface IBusinessView extends IView {
}
