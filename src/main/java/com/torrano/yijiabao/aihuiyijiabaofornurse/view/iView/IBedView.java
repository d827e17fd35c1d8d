package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 病床界面的视图
 */

public interface IBedView extends IView {
}
