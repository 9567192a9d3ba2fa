// Stand-in for the base library's BaseActivity (not served by any registry): binding, properties, permissions, events, subscriptions.
package com.fm.commons.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fm.commons.event.ActionEvent;
import com.fm.commons.util.ApkResources;
import com.fm.commons.widget.SimpleNotice;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    public Logger logger = LoggerFactory.getLogger(getClass());
    public Gson gson = new Gson();

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /** Permission requests added and not yet answered, by request code. */
    private final Map<Integer, String[]> permissionRequests = new LinkedHashMap<>();
    private final Map<Integer, PermissionCallBack> permissionCallbacks = new LinkedHashMap<>();
    private Unbinder unbinder;
    private boolean subscribed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribed = register(this);
    }

    /** Registers a subscriber on the default EventBus; false when it has no @Subscribe methods. */
    static boolean register(Object subscriber) {
        try {
            EventBus.getDefault().register(subscriber);
            return true;
        } catch (EventBusException e) {
            return false;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bind();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bind();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bind();
    }

    /** Binds the subclass's *_ViewBinding to the new content view. */
    private void bind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        traceOnResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        traceOnPause();
    }

    /** Hook for analytics, called from onResume. */
    public void traceOnResume() {
    }

    /** Hook for analytics, called from onPause. */
    public void traceOnPause() {
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        if (subscribed) {
            EventBus.getDefault().unregister(this);
            subscribed = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public Activity getContext() {
        return this;
    }

    /** Logs in debug builds only. */
    public void logInfo(String message) {
        if (ApkResources.isDebug(this)) {
            Log.d(getClass().getSimpleName(), message);
        }
    }

    public void showNotice(String text) {
        SimpleNotice.show(this, text);
    }

    public boolean isProperty(String key) {
        return !android.text.TextUtils.isEmpty(getProperty(key));
    }

    /** The stored value, or null. */
    public String getProperty(String key) {
        return BaseApplication.readProperty(this, key);
    }

    public void setProperty(String key, String value) {
        BaseApplication.writeProperty(this, key, value);
    }

    public boolean isPermissionGranted(String[] permissions) {
        return isPermissionGranted(this, permissions);
    }

    static boolean isPermissionGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Queues a permission request; checkPermissions() sends it and the callback gets the answer. */
    public void addPermission(String[] permissions, int requestCode, PermissionCallBack callBack) {
        permissionRequests.put(requestCode, permissions);
        permissionCallbacks.put(requestCode, callBack);
    }

    /** Asks for the queued permissions that are not held; requests whose permissions are all held answer at once. */
    public void checkPermissions() {
        for (Map.Entry<Integer, String[]> entry : new ArrayList<>(permissionRequests.entrySet())) {
            List<String> missing = new ArrayList<>();
            for (String permission : entry.getValue()) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                permissionRequests.remove(entry.getKey());
                permissionCallbacks.remove(entry.getKey()).result(true, missing);
            } else {
                ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), entry.getKey());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallBack callBack = permissionCallbacks.remove(requestCode);
        permissionRequests.remove(requestCode);
        if (callBack == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        callBack.result(permissions.length > 0 && denied.isEmpty(), denied);
    }

    /** Unsubscribed when the activity is destroyed. */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Posts the event on the default EventBus. */
    public void fire(ActionEvent event) {
        EventBus.getDefault().post(event);
    }

    public int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
