/*
 * Confirmation dialog for deleting drafts. Cancel only closes it; delete closes it and calls the
 * listener, which is read at click time.
 */
package com.huawei.hms.videoeditor.view;

import android.app.AlertDialog;
import android.content.Context;

import com.huawei.hms.hveditor.R;

/**
 * Asks before drafts are deleted. The listener runs only on the delete button and may be set
 * after show().
 */
public class ClipDeleteDialog extends AlertDialog {

    public OnPositiveClickListener onPositiveClickListener;

    public ClipDeleteDialog(Context context) {
        super(context);
        setMessage(context.getString(R.string.clip_delete_message));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.clip_dialog_cancel), (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, context.getString(R.string.clip_delete_confirm), (dialog, which) -> {
            // The field is read on click, not at construction, so a listener set after show()
            // still runs; with none set the dialog simply closes.
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onPositiveClick();
            }
        });
    }

    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick();
    }
}
