/*
 * Base for presenters that keep a view reference and run RxJava requests against it. Its inner
 * BaseSubscriber ties a request's lifecycle to that view: onStart shows progress, onCompleted
 * hides it, and onError hides it and then shows a message, so subclasses only add onNext.
 * handleRetryWhen turns a stream of errors into a stream of delays and rethrows the first error
 * with a readable message.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.iView.IView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public abstract class BasePresenter<T extends IView> {
    /**
     * BaseSubscriber callbacks dereference this field, so a null view throws as soon as a
     * subscriber starts.
     */
    public T iView;

    public BasePresenter(T iView) {
        this.iView = iView;
    }

    public Observable.Transformer<Throwable, Long> handleRetryWhen() {
        return new Observable.Transformer<Throwable, Long>() {
            @Override
            public Observable<Long> call(Observable<Throwable> throwableObservable) {

                // The range emits only the value 1, so zipWith pairs only the first error, and the
                // zipped stream completes after that pairing.
                Observable<Integer> attempts = Observable.range(1, 1);

                return throwableObservable.zipWith(attempts, new Func2<Throwable, Integer, Integer>() {
                    @Override
                    public Integer call(Throwable throwable, Integer attempt) {
                        String errorStr = throwable.getMessage();
                        // For the first error, a message such as "timeout" becomes
                        // RuntimeException("timeout"), while a null or empty message becomes a
                        // fixed network-check message; the throw ends the stream with that error.
                        if (attempt == 1) {
                            if (errorStr == null || errorStr.isEmpty()) {
                                throw new RuntimeException("检查网络设备是否连接，请求失败，请稍后重试！");
                            } else {
                                throw new RuntimeException(errorStr);
                            }
                        } else {
                            return attempt;
                        }
                    }
                }).flatMap(new Func1<Integer, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(Integer attempt) {
                        return Observable.timer(2, TimeUnit.SECONDS);
                    }
                });
            }
        };
    }

    public abstract void destroy();

    /**
     * Non-static so its callbacks can reach the enclosing presenter's iView; its T is the item
     * type and is separate from the presenter's view type T.
     */
    public abstract class BaseSubscriber<T> extends Subscriber<T> {

        @Override
        public void onCompleted() {
            iView.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            // If building the message or either view call throws, the catch still hides progress
            // and shows a fixed timeout message instead.
            try {
                String errorMsg = "请求出错，请稍后重试！";

                if (e.getMessage() != null && !e.getMessage().isEmpty()) {

                    errorMsg = e.getMessage();
                }
                MyLog.e("async", "onError!!! " + errorMsg);
                iView.hideProgress();
                iView.showErrorInfo(errorMsg);
            } catch (Exception e1) {

                iView.hideProgress();
                iView.showErrorInfo("请求超时，请稍后重试！");
            }
        }

        @Override
        public void onStart() {
            // super.onStart runs first, then progress is shown before the request begins emitting.
            super.onStart();
            iView.showProgress();
        }
    }
}
