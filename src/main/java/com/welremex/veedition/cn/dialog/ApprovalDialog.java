/*
 * Non-cancelable full-screen dialog that shows caller-supplied text with two approval buttons and
 * a cancel button. Its ViewBinding class routes each button to onViewClick, which calls the
 * matching listener if one is present and then dismisses the dialog.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

import java.util.HashMap;
import java.util.Map;

public class ApprovalDialog extends BaseDialog {

	public View.OnClickListener okClick;
	public View.OnClickListener ok2Click;
	public View.OnClickListener cancelClick;
	public String content;

	/**
	 * content is read only in onCreate, which runs on the first show, so setting it afterwards
	 * does not change the displayed text.
	 */
	public ApprovalDialog(@NonNull Context context, String content, View.OnClickListener okClick, View.OnClickListener ok2Click, View.OnClickListener cancelClick) {
		super(context, R.style.dialog_full);
		this.okClick = okClick;
		this.ok2Click = ok2Click;
		this.cancelClick = cancelClick;
		this.content = content;

	}

	@BindView(R.id.tv_content)
	public TextView tvContent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_approval);
		// The back key and outside taps cannot close the dialog, so the user has to press one of
		// the three buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		tvContent.setText(content);
	}

	@OnClick({R.id.btn_approval_1, R.id.btn_approval_2, R.id.btn_cancel})
	public void onViewClick(View view) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Each button runs only its own listener. A null listener is skipped, but the dialog still
		// closes.
		switch (view.getId()) {
			case R.id.btn_approval_1:
				if (okClick != null) {
					okClick.onClick(view);
				}
				map.put("position", "去好评");
				break;
			case R.id.btn_approval_2:
				if (ok2Click != null) {
					ok2Click.onClick(view);
				}
				map.put("position", "去吐槽");
				break;
			case R.id.btn_cancel:
				if (cancelClick != null) {
					cancelClick.onClick(view);
				}
				map.put("position", "残忍拒绝");
				break;
		}


		dismiss();
	}

	@Override
	public void show() {
		super.show();

	}
}
