/*
 * Offers to upgrade the app, either by network download or through an app store, each through a
 * listener the caller sets. Its constructor flag decides whether the user may skip: when it is
 * set, the close button is hidden and the dialog cannot be cancelled. Every button click dismisses
 * the dialog after any listener has run.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class UpgradeAlertDialog extends BaseDialog {


    public View.OnClickListener onNetClickListener;

    public View.OnClickListener onStoreClickListener;

    /**
     * When true, the close button is hidden and neither back nor outside touches cancel the
     * dialog.
     */
    public boolean upgradeForce = false;

    @BindView(R.id.btn_close)
    public ImageView btnClose;


    public UpgradeAlertDialog(@NonNull Context context,boolean upgradeForce) {
        super(context, R.style.dialog_full);
        this.upgradeForce = upgradeForce;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_alert);
        // When not forced, the cancel settings stay as the base dialog left them.
        if(upgradeForce){
            // INVISIBLE keeps the button's space in the layout, so the rest of the layout does not
            // shift.
            btnClose.setVisibility(View.INVISIBLE);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_net_update, R.id.btn_store_update})
    public void onResultClick(View view) {
        // btn_close has no case, so it only dismisses.
        switch (view.getId()) {
            case R.id.btn_net_update:
                if (onNetClickListener != null) {
                    onNetClickListener.onClick(view);
                }
                break;
            case R.id.btn_store_update:
                if (onStoreClickListener != null) {
                    onStoreClickListener.onClick(view);
                }
                break;
        }
        dismiss();
    }



    /**
     * Can be set before or after show; a null listener leaves the net-update button just
     * dismissing.
     */
    public void setOnNetClickListener(View.OnClickListener onNetClickListener) {
        this.onNetClickListener = onNetClickListener;
    }

    public void setOnStoreClickListener(View.OnClickListener onStoreClickListener) {
        this.onStoreClickListener = onStoreClickListener;
    }


}
