/*
 * Full-screen confirmation dialog that autoShow displays briefly and then closes on its own.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class FeedBackSuccessDialog extends BaseDialog {

    public FeedBackSuccessDialog(@NonNull Context context) {
        super(context, R.style.dialog_full);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback_success);
    }

    public void autoShow() {
        show();
        // Schedules dismiss 1000 ms after the dialog is shown, so the notice needs no button to
        // close.
        postDelayed(this::dismiss, 1000L);
    }
}
