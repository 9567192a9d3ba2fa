/*
 * Renames a video file. show() fills the input with the file's current base name. Confirm turns
 * the typed text into an .mp4 name in the same folder, renames through MediaOperation and passes
 * the new path to the listener. Cancel just closes. setPath must be called before show(), since
 * show reads oldPath, and back presses and outside taps can't close the dialog.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.commons.logic.MediaOperation;
import com.fm.commons.util.FileUtils;
import com.fm.commons.widget.SimpleNotice;
import com.huawei.hms.videoeditor.ui.support.FileNames;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

/**
 * 标题重命名
 */
public class RenameDialog extends BaseDialog {

    public RenameSaveListener renameSaveListener;

    public String oldPath;

    /**
     * Full path from the last successful confirm. It stays null until a rename goes through.
     */
    public String newPath;

    @BindView(R.id.name_input)
    public EditText renameInput;

    /**
     * True until the first tap on the input after onCreate, and that tap clears the prefilled
     * name.
     */
    public boolean isFirstClean;

    public RenameDialog(@NonNull Context context, RenameSaveListener renameSaveListener) {
        super(context, R.style.dialog_full);
        this.renameSaveListener = renameSaveListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        isFirstClean = true;
    }

    /**
     * 重命名
     */
    private void saveNewName() {
        String newName = renameInput.getText().toString();
        String suffix = FileUtils.getSuffix(newName);
        // Any name whose suffix isn't exactly ".mp4" gets it appended, e.g. "holiday" becomes
        // "holiday.mp4".
        if(!suffix.equals(".mp4")){
            newName += ".mp4";
        }

        // When this check fails, a notice is shown and the dialog stays open, with no rename and
        // no callback.
        if (FileNames.isEmptyName(newName)) {
            SimpleNotice.show(getContext(), "新视频名称不能为空");
            return;
        }

        // Authority built from the app's package name plus ".fileProvider" and handed to
        // updateFileName.
        String fileProviderName = getContext().getApplicationInfo().packageName + ".fileProvider";
        // 新的文件路径名
        newPath = FileNames.inSameFolder(newName, oldPath);
        // newPath is derived before the rename and is reported to the listener only after
        // updateFileName returns.
        MediaOperation.updateFileName(getContext(), oldPath, newName, fileProviderName);
        if (null != renameSaveListener) {
            renameSaveListener.save(newPath);
        }
        dismiss();
    }

    /**
     * 设置旧的文件路径
     */
    public void setPath(String path) {
        this.oldPath = path;
    }

    @Override
    public void show() {
        // super.show() runs first so the dialog is created and its layout set before renameInput
        // is used.
        super.show();
        renameInput.setText(FileNames.baseName(oldPath));
        renameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap clears the text and switches it to the darker color. Later
                // taps leave the input alone.
                if (!isFirstClean) {
                    return;
                }
                isFirstClean = false;
                renameInput.setText("");
                renameInput.setTextColor(Color.parseColor("#333333"));
            }
        });
    }

    /**
     * 回调接口
     */

    public interface RenameSaveListener {
        /**
         * Receives the full path built for the renamed file.
         */
        public void save(String newFilePath);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewOnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                saveNewName();
                break;
        }
    }

}
