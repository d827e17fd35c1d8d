/*
 * View contract implemented by TemplateFragment for loading, saving and pushing a template.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;

public interface ITemplateView extends IView {
    void updateTemplate(Message message);

    void updateSuccess();

    void pushSuccess();
}
