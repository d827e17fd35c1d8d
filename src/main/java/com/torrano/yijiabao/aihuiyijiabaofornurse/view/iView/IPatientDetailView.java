/*
 * View contract whose own callback reports that a send finished.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

/**
 * 查看病人详情界面视图
 */

public interface IPatientDetailView extends IView {
    void sendSuccess();
}
