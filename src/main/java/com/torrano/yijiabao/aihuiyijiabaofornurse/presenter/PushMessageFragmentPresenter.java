/*
 * Loads and saves message content of a given type for a patient, talking to an IPushMessageView.
 * getMessage shows the message that Message.getLastPatientData returns synchronously, and asks the
 * server through getPushMessage only when that is null. pushMessage sends edited content to
 * Message.saveMessage. Both requests keep their Subscription in a field that destroy cancels.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPushMessageView;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class PushMessageFragmentPresenter extends BasePresenter<IPushMessageView> {
    public PushMessageFragmentPresenter(IPushMessageView iView) {
        super(iView);
    }

    public void getMessage(final String nurseId, final String type, String patientNo) {
        Message message = Message.getLastPatientData(type, patientNo);
        if (message != null) {
            iView.updateContent(message);
        } else {
            // The server fetch retries via handleRetryWhen, and a null message from it leaves the
            // view untouched rather than clearing it.
            getMessageSubscription = Message.getPushMessage(nurseId, type, patientNo)
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            return observable.compose(handleRetryWhen());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Message>() {
                        @Override
                        public void onNext(Message message) {
                            if (message != null) {
                                iView.updateContent(message);
                            }
                        }
                    });
        }

    }

    /**
     * saveMessage takes type before nurseId, the reverse of this method's parameters. Any onNext
     * counts as success because the reply's result is not checked. Without retryWhen, a single
     * failure ends the request.
     */
    public void pushMessage(String content, String nurseId, String type, String patientNo, String departId) {
        pushMessageSubscription = Message.saveMessage(content, type, nurseId, patientNo, departId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Data<BaseObject>>() {
                    @Override
                    public void onNext(Data<BaseObject> baseObjectData) {
                        iView.pushSuccess();
                    }
                });
    }

    Subscription pushMessageSubscription;
    Subscription getMessageSubscription;

    @Override
    public void destroy() {
        if (pushMessageSubscription != null) {
            pushMessageSubscription.unsubscribe();
        }

        if (getMessageSubscription != null) {
            getMessageSubscription.unsubscribe();
        }
    }
}
