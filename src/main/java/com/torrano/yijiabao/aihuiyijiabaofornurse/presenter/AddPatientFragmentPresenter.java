/*
 * Serves the add-patient screen. It fills the nursing-level and food-type dictionaries, taking
 * them from cached preferences when present and from the network with retry otherwise. Once the
 * patient's two message templates exist, it sends a bed update. Dictionary results reach the view
 * through updateDict, tagged with their key. The bed result reaches it as either an error message
 * or success text. destroy releases up to three subscriptions, and a cache hit leaves that
 * dictionary's field null.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BaseObject;
import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Dict;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.model.Data;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IAddPatientView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 病床添加界面业务逻辑
 */

public class AddPatientFragmentPresenter extends BasePresenter<IAddPatientView> {
    // 所需要的数据SharedPreference关键字
    private static String[] keyList = {Dict.TYPE_NURSING, Dict.TYPE_FOOD_TYPE};

    // 护理等级订阅器
    private Subscription nursingSubscription;
    // 膳食订阅器
    private Subscription foodTypeSubscription;
    // 病床信息订阅器
    private Subscription bedSubscription;

    public AddPatientFragmentPresenter(IAddPatientView iView) {
        super(iView);
    }

    /**
     * 从网络获取数据
     */
    public void requestNetworkData() {
        // 请求护理等级及膳食级别
        nursingSubscription = getDictData(keyList[0]);
        // The two lookups run independently, so when both go to the network their updateDict calls
        // can arrive in either order.
        foodTypeSubscription = getDictData(keyList[1]);
    }

    /**
     * 获取对应字典数据
     *
     * @param key 关键字
     */
    public Subscription getDictData(final String key) {
        // On a cache hit the view is updated synchronously and null is returned, so the caller's
        // field stays null and destroy skips it. The cache is read a second time on the next line
        // to get the list.
        if (Dict.getPrefData(key) != null) {
            List<Dict> dictList = Dict.getPrefData(key).getData();
            // 更新字典到界面
            iView.updateDict(dictList, key);
            return null;
        } else {
            // 订阅数据并填充界面
            return Dict.getAsyncData(key)
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            // Each error from the request passes through the inherited
                            // handleRetryWhen transformer, which decides if and when the
                            // dictionary request resubscribes.
                            return observable.compose(handleRetryWhen());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<List<Dict>>() {
                        // The captured key tells the view which of the two dictionaries this list
                        // belongs to.
                        @Override
                        public void onNext(List<Dict> dicts) {
                            // 更新字典到界面
                            iView.updateDict(dicts, key);
                        }
                    });
        }
    }

    /**
     * 添加病床信息
     *
     * @param name      床号
     * @param deviceId  设备ID
     * @param area      所属区域
     * @param age       年龄
     * @param sex       性别
     * @param state     病床状态
     * @param hospNo    住院号
     * @param hospDate  入院时间
     * @param doctor    主治医生
     * @param nurse     责任护士
     * @param diagnosis 病症
     * @param nurseId   护士ID
     * @param nursing   护理等级
     * @param foodType  膳食类型
     * @param sufferNo  病人编号
     * @param departId  科室ID
     */
    public void addBedInfo(String name, String deviceId, String area, String age, String sex,
                           String state, String hospNo, String hospDate, String doctor,
                           String nurse, String diagnosis, String nurseId, String nursing,
                           String foodType, String sufferNo, String departId) {
        // Both patient templates, TYPE_IN_HOSPITAL and then TYPE_BED_NOTICE, must exist for this
        // sufferNo before the bed update is sent. The first missing one shows its own message and
        // stops the call.
        Message inHospitalMessage = Message.getLastPatientData(Message.TYPE_IN_HOSPITAL, sufferNo);
        if (inHospitalMessage == null) {
            iView.showErrorInfo("请先编辑入院须知模板");
            return;
        }
        Message bedMessage = Message.getLastPatientData(Message.TYPE_BED_NOTICE, sufferNo);
        if (bedMessage == null) {
            iView.showErrorInfo("请先编辑病床使用须知模板");
            return;
        }
        // Reached only after both template checks pass. The new subscription replaces whatever
        // bedSubscription held before.
        bedSubscription = Bed.updateBedInfo(name, deviceId, area, age, sex, state, hospNo, hospDate, doctor,
                nurse, diagnosis, nurseId, nursing, foodType, sufferNo, departId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Data<BaseObject>>() {
                    @Override
                    public void onNext(Data<BaseObject> baseObjectData) {
                        // A null payload becomes an exception inside onNext rather than a view
                        // update.
                        if (baseObjectData == null)
                            throw new RuntimeException("请求出错，请稍后重试！");
                        // Any result other than 1 counts as failure. For example, 0 shows the
                        // errorMsg carried in the payload's data.
                        if (baseObjectData.getResult() != 1) {
                            iView.showErrorInfo(baseObjectData.getData().getErrorMsg());
                        } else {
                            iView.addBedSuccess("添加成功");
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Each field may be null if its request was never made or, for the dictionaries, was
        // served from cache.
        if (nursingSubscription != null) nursingSubscription.unsubscribe();
        if (foodTypeSubscription != null) foodTypeSubscription.unsubscribe();
        if (bedSubscription != null) bedSubscription.unsubscribe();
    }
}
