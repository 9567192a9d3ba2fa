/*
 * Full-screen, non-cancelable dialog that offers to watch an ad. AdRemoveDialog_ViewBinding routes
 * its buttons to onButtonClick, which runs the caller's watch or close listener and then dismisses
 * the dialog.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.videoeditor.ui.support.AnalyticsEvents;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class AdRemoveDialog extends BaseDialog {

	public View.OnClickListener closeClickListener;

	public View.OnClickListener watchClickListener;

	public AdRemoveDialog(@NonNull Context context, View.OnClickListener watchClickListener, View.OnClickListener closeClickListener) {
		super(context, R.style.dialog_full);
		this.closeClickListener = closeClickListener;
		this.watchClickListener = watchClickListener;
	}

	@BindView(R.id.content_label)
	public TextView contentLabel;

	@OnClick({R.id.btn_cancel, R.id.btn_close, R.id.btn_receive})
	public void onButtonClick(View view) {
		// Cancel and close share one branch, and that branch also logs the HomeAdRemoveCancel
		// event. Either listener may be null. Every click handled here ends in dismiss, even when
		// no listener is set.
		switch (view.getId()) {
			case R.id.btn_cancel:
			case R.id.btn_close:
				if (closeClickListener != null) {
					closeClickListener.onClick(view);
				}
				AnalyticsEvents.onEvent(getContext(), "HomeAdRemoveCancel", null);
				break;

			case R.id.btn_receive:
				if (watchClickListener != null) {
					watchClickListener.onClick(view);
				}
				break;
		}
		dismiss();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ad_remove);
		// The back key and outside taps are disabled, so the buttons are the only way to close the
		// dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		contentLabel.setText(Html.fromHtml("观看30s广告体验清爽<font color='#333333'>无广告版5分钟</font>"));
	}
}
