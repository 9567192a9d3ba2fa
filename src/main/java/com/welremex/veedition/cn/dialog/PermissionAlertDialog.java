/*
 * Permission prompt that back presses and outside taps can't close. It has close and open-now
 * buttons, and each is forwarded to its own method of a two-method callback.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class PermissionAlertDialog extends BaseDialog {

    public PermissionAlertClickListener clickListener;

    public PermissionAlertDialog(@NonNull Context context, PermissionAlertClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_alert);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_close, R.id.btn_open_now})
    public void onViewClick(View view) {
        // Dispatches on the clicked view's id. The listener is optional, and each call checks it
        // for null.
        switch (view.getId()) {
            case R.id.btn_close:
                // Close only notifies. The dialog stays visible until the listener or other code
                // dismisses it.
                if (clickListener != null) clickListener.closeClick();
                break;
            case R.id.btn_open_now:
                // openClick runs before dismiss, so the callback still sees the dialog showing.
                if(clickListener != null) clickListener.openClick();
                dismiss();
                break;
            default:
                return;
        }
    }

    /**
     * Callback for the two buttons: closeClick for close and openClick for open-now.
     */
    public interface PermissionAlertClickListener {
        void closeClick();

        void openClick();
    }
}
