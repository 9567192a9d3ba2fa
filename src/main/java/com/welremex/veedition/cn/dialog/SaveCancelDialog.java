/*
 * Asks whether to leave without saving. The no-save button runs the caller's listener and then
 * closes the dialog, while the cancel button only closes it. The back key and outside touches are
 * both disabled.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class SaveCancelDialog extends BaseDialog {


    public View.OnClickListener noSaveClickListener;

    public SaveCancelDialog(@NonNull Context context, View.OnClickListener noSaveClickListener) {
        super(context, R.style.dialog_full);
        this.noSaveClickListener = noSaveClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_canel);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.btn_no_save, R.id.btn_cancel})
    public void onButtonClick(View view) {
        // Only btn_no_save has a case, so btn_cancel reaches dismiss without calling anything.
        switch (view.getId()) {
            case R.id.btn_no_save:
                if (noSaveClickListener != null) {
                    noSaveClickListener.onClick(view);
                }
                break;

        }
        // Runs for both buttons, after any listener has returned.
        dismiss();
    }
}
