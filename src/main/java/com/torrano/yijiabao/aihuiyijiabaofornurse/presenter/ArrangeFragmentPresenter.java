/*
 * Loads and changes a nurse's weekly schedule for the arrange screen. getArrangeListData first
 * shows the cached week. It then fetches class-config-backed data when no class config is cached,
 * or the plain schedule list otherwise. updateArrange posts a change and shows the list the server
 * returns. Every path ends in the same updateArrangeList callback, so one load can update the view
 * twice: once from cache and once from the network.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.presenter;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.BasePresenter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.ClassConfig;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.Util;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IArrangeView;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 排班主界面逻辑处理类
 */

public class ArrangeFragmentPresenter extends BasePresenter<IArrangeView> {
    // 排班数据订阅器
    Subscription getArrangesSubscription;
    // 修改排班数据订阅器
    Subscription updateArrangeSubscription;
    // 班次配置数据订阅器
    Subscription getClassConfigSubscription;

    public ArrangeFragmentPresenter(IArrangeView iView) {
        super(iView);
    }

    /**
     * 修改排班数据
     *
     * @param id         归属ID
     * @param nurseId    护士ID
     * @param configId   班次ID
     * @param state      状态
     * @param scheduDate 排班日期
     * @param weekFlag   周标记
     */
    public void updateArrange(String id, String nurseId, String configId,
                              String state, String scheduDate, int weekFlag) {
        // The returned list replaces what the view shows. Unlike the class-config load, this
        // request has no retry.
        updateArrangeSubscription =
                Arrange.updateArrange(id, nurseId, configId, state, scheduDate,
                        weekFlag).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<List<Arrange>>() {
                            @Override
                            public void onNext(List<Arrange> arrangeList) {
                                iView.updateArrangeList(arrangeList);
                            }
                        });

    }

    /**
     * The cached week is looked up by the first entry of Util.getDayRangeOfWeek(weekFlag) together
     * with weekFlag. Whatever the cache returns goes to the view as it is, before any network
     * result.
     */
    public void getArrangeListData(String hospitalId, String nurseId, int weekFlag) {
        // 首先获取缓存数据
        List<Arrange> arrangeList = Arrange.getPrefData(Util.getDayRangeOfWeek(weekFlag).get(0),
                weekFlag);
        // 将排班列表填充到界面
        iView.updateArrangeList(arrangeList);
        // 判断班次设置表是否为空
        if (ClassConfig.getPrefData() == null) {
            // With no cached class config this branch is taken and retries on error. hospitalId is
            // used only here.
            getClassConfigSubscription = Arrange.getClassConfigData(hospitalId, nurseId, weekFlag)
                    .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                        @Override
                        public Observable<?> call(Observable<? extends Throwable> observable) {
                            return observable.compose(handleRetryWhen());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<List<Arrange>>() {
                        @Override
                        public void onNext(List<Arrange> arrangeList) {
                            iView.updateArrangeList(arrangeList);
                        }
                    });

        } else {
            // Class config is already cached, so only the schedule list is fetched, without retry.
            getArrangesSubscription = Arrange.getArrangeList(nurseId, weekFlag)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<List<Arrange>>() {
                        @Override
                        public void onNext(List<Arrange> arrangeList) {
                            iView.updateArrangeList(arrangeList);
                        }
                    });
        }
    }

    @Override
    public void destroy() {
        // A single load sets only one of the two load fields, and an update may never have
        // happened, so each field is checked for null.
        if (getArrangesSubscription != null) getArrangesSubscription.unsubscribe();
        if (updateArrangeSubscription != null) updateArrangeSubscription.unsubscribe();
        if (getClassConfigSubscription != null) getClassConfigSubscription.unsubscribe();
    }
}
