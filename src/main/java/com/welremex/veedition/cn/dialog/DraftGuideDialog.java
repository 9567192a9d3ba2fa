/*
 * Full-screen guide dialog that back presses and outside taps can't close. Its close and receive
 * buttons both report to one listener supplied by the caller, and then the dialog closes.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class DraftGuideDialog extends BaseDialog {

    public View.OnClickListener okClickListener;

    public DraftGuideDialog(@NonNull Context context, View.OnClickListener okClickListener) {
        super(context, R.style.dialog_full);
        this.okClickListener = okClickListener;
    }

    @OnClick({R.id.btn_close, R.id.btn_receive})
    public void onButtonClick(View view) {
        if (okClickListener != null) {
            okClickListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_draft_guide);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
