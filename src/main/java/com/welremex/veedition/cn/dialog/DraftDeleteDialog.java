/*
 * Non-cancelable full-screen confirmation dialog with cancel and confirm buttons. Every click
 * dismisses it. The title replaces the layout's default content text only when the title is
 * non-empty.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.commons.util.StringUtils;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class DraftDeleteDialog extends BaseDialog {

	public String title;

	public DraftDeleteDialog(@NonNull Context context,String title) {
		super(context, R.style.dialog_full);
		this.title = title;
	}

	@BindView(R.id.dialog_content)
	public TextView dialogContent;

	@OnClick({R.id.btn_cancel, R.id.btn_confirm})
	public void onButtonClick(View view) {
		switch (view.getId()) {
			case R.id.btn_cancel:
				break;

			case R.id.btn_confirm:

				break;
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_draft_delete);
		// Only the two buttons can close the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// An empty title leaves the layout's own text in place.
		if(!StringUtils.isEmpty(title)){
			dialogContent.setText(title);
		}
	}
}
