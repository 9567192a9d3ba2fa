package com.huawei.hms.videoeditor.ui.support;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * Rx helpers. Every result reaches its action on the main thread, and timers run on the main
 * thread's handler; the returned subscription cancels it.
 */
public class RxHelper {

    /**
     * Builds and runs the observable off the main thread; a failure is only printed.
     */
    public static <T> Subscription async(Func0<Observable<T>> work, Action1<T> onResult) {
        return async(work, onResult, Throwable::printStackTrace);
    }

    public static <T> Subscription async(Func0<Observable<T>> work, Action1<T> onResult, Action1<Throwable> onError) {
        return Observable.defer(work)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError);
    }

    /**
     * Runs the action once after delayMillis.
     */
    public static Subscription delay(Action0 action, long delayMillis) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> action.call());
    }

    /**
     * Ticks 0, 1, ... count, one a second, the first at once: countdown(2, ..) hears 2 after two seconds.
     */
    public static Subscription countdown(int count, Action1<Long> onTick) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(count + 1)
                .subscribe(onTick);
    }
}
