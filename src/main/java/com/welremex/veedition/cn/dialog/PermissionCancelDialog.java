/*
 * Full-screen notice that back presses and outside taps can't close. Its single confirm button is
 * the only thing in the dialog that dismisses it.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class PermissionCancelDialog extends BaseDialog {

    public PermissionCancelDialog(@NonNull Context context) {
        super(context, R.style.dialog_full);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_canel);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Takes no view parameter because only one button is bound to it.
     */
    @OnClick(R.id.btn_confirm)
    public void onButtonClick() {
        dismiss();
    }
}
