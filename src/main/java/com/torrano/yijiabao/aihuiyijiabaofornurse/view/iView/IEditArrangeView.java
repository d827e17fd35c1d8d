package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 编辑排班视图
 */

public interface IEditArrangeView extends IView{
}
