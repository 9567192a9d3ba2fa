package com.welremex.veedition.cn.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the app's dialogs: binds the dialog's views when its layout is set, and holds the Rx
 * subscriptions, which end when the dialog is dismissed.
 */
public class BaseDialog extends Dialog {

    public CompositeSubscription subscriptions = new CompositeSubscription();

    public Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The bound fields and click handlers are usable right after this call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Calls action on the main thread every period, with the tick count 0, 1, 2, ...
     */
    public void interval(Action1<Long> action, long period, TimeUnit unit) {
        addSubscription(Observable.interval(period, unit, AndroidSchedulers.mainThread())
                .subscribe(action));
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // clear, not unsubscribe, so the dialog can take subscriptions again if shown again.
        subscriptions.clear();
    }
}
