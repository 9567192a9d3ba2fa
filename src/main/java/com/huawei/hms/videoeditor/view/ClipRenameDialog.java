package com.huawei.hms.videoeditor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.sdk.HVEProject;

/**
 * Edits a draft's name, starting from the current one. An empty name is refused and the dialog
 * stays open; otherwise it closes and hands the trimmed name to the listener.
 */
public class ClipRenameDialog extends AlertDialog {

    public EditText nameInput;

    public OnPositiveClickListener onPositiveClickListener;

    public ClipRenameDialog(Context context, HVEProject project) {
        super(context);
        setTitle(context.getString(R.string.clip_rename_title));
        nameInput = new EditText(context);
        nameInput.setSingleLine(true);
        nameInput.setText(project.getName());
        setView(nameInput);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.clip_dialog_cancel), (dialog, which) -> { });
        // Replaced in onCreate, so that a refused name does not close the dialog.
        setButton(BUTTON_POSITIVE, context.getString(R.string.clip_rename_confirm), (dialog, which) -> { });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getButton(BUTTON_POSITIVE).setOnClickListener(v -> {
            String newName = nameInput.getText().toString().trim();
            if (TextUtils.isEmpty(newName)) {
                Toast.makeText(getContext(), R.string.clip_rename_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (onPositiveClickListener != null) {
                onPositiveClickListener.onPositiveClick(newName);
            }
        });
    }

    public void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public interface OnPositiveClickListener {
        void onPositiveClick(String newName);
    }
}
