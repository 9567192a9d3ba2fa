/*
 * Base activity that keeps the screen on from creation onward. It reports pause and resume to the
 * Umeng analytics agent and logs them, holds at most one progress dialog, and posts ActionEvents
 * to the default EventBus.
 */
package com.welremex.veedition.cn.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.fm.commons.base.BaseActivity;
import com.fm.commons.event.ActionEvent;
import com.welremex.veedition.cn.dialog.RequestDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class BaseViewActivity extends BaseActivity {
	public Dialog progressDialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		logInfo("onPause");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		logInfo("onResume");

	}

	public void showProgress(String message) {
		// An existing dialog is shown again as it is, so a new message is ignored until
		// dismissProgress clears the field.
		if (progressDialog == null) {
			progressDialog = new RequestDialog(this, message);
		}
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog == null) {
			return;
		}
		progressDialog.dismiss();
		progressDialog = null;
	}

	public void onBack(View v) {
		this.onBackPressed();
	}

	@Override
	public void fire(ActionEvent event) {
		EventBus.getDefault().post(event);
	}
}
