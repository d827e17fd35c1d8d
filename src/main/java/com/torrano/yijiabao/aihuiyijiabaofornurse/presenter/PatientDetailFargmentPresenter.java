/*
 * Sends a patient the message content returned by Message.getLastPatientData for a type, and
 * reports success or an error text to the IPatientDetailView. The lookup happens synchronously
 * before any request, and only a found message is pushed through Message.pushMessage on a
 * subscription that destroy cancels.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IPatientDetailView;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PatientDetailFargmentPresenter extends BasePresenter<IPatientDetailView> {
    public PatientDetailFargmentPresenter(IPatientDetailView iView) {
        super(iView);
    }

    Subscription sendSubscription;

    public void sendMessage(String type, String nurseId, String patientNo, String departId) {
        Message message = Message.getLastPatientData(type, patientNo);
        // With no stored message no request is made, and the error text names the type through
        // Message.keyValueMap.
        if (message == null){
            iView.showErrorInfo("请先编辑"+Message.keyValueMap.get(type)+"模板后重试！");
        } else {
            sendSubscription = Message.pushMessage(message.getContent(), type, nurseId, patientNo, departId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<Data<BaseObject>>() {
                        @Override
                        public void onNext(Data<BaseObject> baseObjectData) {
                            // Only result 1 counts as sent; a null reply or any other result shows
                            // the generic error text.
                            if (baseObjectData != null && baseObjectData.getResult() == 1) {
                                iView.sendSuccess();
                            } else {
                                iView.showErrorInfo("请求出错，请之后重试！");
                            }
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        if (sendSubscription != null) {
            sendSubscription.unsubscribe();
        }
    }
}
