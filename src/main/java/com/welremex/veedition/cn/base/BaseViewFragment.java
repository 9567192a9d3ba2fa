/*
 * Fragment base that holds one progress dialog. showProgressCancelable closes any current dialog
 * and builds a new one, showProgress makes that dialog non-cancelable, and dismissProgress closes
 * and clears it. Calling dismissProgress when no dialog exists does nothing.
 */
package com.welremex.veedition.cn.base;

import android.app.Dialog;

import com.fm.commons.base.BaseFragment;
import com.welremex.veedition.cn.dialog.RequestDialog;

public abstract class BaseViewFragment extends BaseFragment {

    public Dialog progressDialog = null;

    public void showProgressCancelable(String message, boolean cancel) {
        // A dialog still shown is closed before the new one replaces it. getActivity() must be
        // non-null.
        dismissProgress();
        this.progressDialog = new RequestDialog(getActivity(), message);
        this.progressDialog.setCancelable(cancel);
        this.progressDialog.show();
    }

    public void showProgress(String message) {
        // Because the dialog is non-cancelable, the back key cannot close it.
        showProgressCancelable(message, false);
    }

    public void dismissProgress() {
        if (progressDialog == null) {
            return;
        }
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }

}
