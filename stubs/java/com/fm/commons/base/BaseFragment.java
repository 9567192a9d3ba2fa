// Stand-in for the base library's BaseFragment (not served by any registry): inflate and bind, then the activity's helpers.
package com.fm.commons.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fm.commons.event.ActionEvent;
import com.fm.commons.util.ApkResources;
import com.fm.commons.widget.SimpleNotice;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseFragment extends Fragment {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private Unbinder unbinder;
    private boolean subscribed;

    /** The layout inflated as the fragment's view. */
    public abstract int getLayout();

    /** Called once the view is inflated and bound. */
    public void initWidget(View root) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initWidget(root);
        if (!subscribed) {
            subscribed = BaseActivity.register(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        if (subscribed) {
            EventBus.getDefault().unregister(this);
            subscribed = false;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** Logs in debug builds only. */
    public void logInfo(String message) {
        if (ApkResources.isDebug()) {
            Log.d(getClass().getSimpleName(), message);
        }
    }

    public void showNotice(String text) {
        SimpleNotice.show(requireContext(), text);
    }

    public boolean isProperty(String key) {
        return !android.text.TextUtils.isEmpty(getProperty(key));
    }

    /** The stored value, or null; the same store as the activity's. */
    public String getProperty(String key) {
        return BaseApplication.readProperty(requireContext(), key);
    }

    public void setProperty(String key, String value) {
        BaseApplication.writeProperty(requireContext(), key, value);
    }

    public boolean isPermissionGranted(String[] permissions) {
        return BaseActivity.isPermissionGranted(requireContext(), permissions);
    }

    /** Same check as isPermissionGranted. */
    public boolean checkPermissionGranted(String[] permissions) {
        return isPermissionGranted(permissions);
    }

    /** Unsubscribed when the fragment is destroyed. */
    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Posts the event on the default EventBus. */
    public void fire(ActionEvent event) {
        EventBus.getDefault().post(event);
    }
}
