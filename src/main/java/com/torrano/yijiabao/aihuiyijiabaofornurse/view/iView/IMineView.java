package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 我的界面的视图
 */

public interface IMineView extends IView {

}
