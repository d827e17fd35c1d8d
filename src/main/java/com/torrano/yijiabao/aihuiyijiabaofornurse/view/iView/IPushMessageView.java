/*
 * View contract that shows a Message's content and is told when a push succeeds.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;

/**
 * 推送信息界面的视图设计
 */

public interface IPushMessageView extends IView {

    void updateContent(Message message);

    void pushSuccess();
}
