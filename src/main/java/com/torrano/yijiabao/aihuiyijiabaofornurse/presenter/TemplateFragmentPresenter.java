/*
 * Loads and saves a message template keyed by nurse, type and department. Each request's result is
 * moved to the main thread and passed to ITemplateView, and both Subscriptions are kept so
 * destroy() can cancel whichever is still running.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.ITemplateView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 模板编辑页的presenter: loads a department template and saves it.
 */
public class TemplateFragmentPresenter extends BasePresenter<ITemplateView> {

    Subscription getMessageSubscription;
    Subscription updateMessageSubscription;

    public TemplateFragmentPresenter(ITemplateView iView) {
        super(iView);
    }

    /**
     * When the server has no template yet, the default text stays in the editor.
     */
    public void getMessage(String nurseId, String type, String departId) {
        getMessageSubscription = Message.getMessage(nurseId, type, departId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Message>() {
                    @Override
                    public void onNext(Message message) {
                        if (message != null) {
                            iView.updateTemplate(message);
                        }
                    }
                });
    }

    public void updateMessage(String content, String nurseId, String type, String departId) {
        updateMessageSubscription = Message.editMessageModule(content, type, nurseId, departId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseObject>() {
                    @Override
                    public void onNext(BaseObject baseObject) {
                        // The answer's body is not read; any emitted value counts as success, and
                        // failures go to BaseSubscriber's onError instead.
                        iView.updateSuccess();
                    }
                });
    }

    @Override
    public void destroy() {
        // Cancels both requests so neither calls back into a view that has been torn down.
        if (getMessageSubscription != null) getMessageSubscription.unsubscribe();
        if (updateMessageSubscription != null) updateMessageSubscription.unsubscribe();
    }
}
