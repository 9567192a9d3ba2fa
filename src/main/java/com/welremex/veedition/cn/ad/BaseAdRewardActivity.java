/*
 * Reward-ad activity base that forwards pause and resume tracing to MobclickAgent. It keeps at
 * most one progress dialog at a time through showProgress and dismissProgress.
 */
package com.welremex.veedition.cn.ad;

import android.app.Dialog;
import android.view.View;

import com.fm.commons.widget.SimpleProgress;
import com.frostonwer.topon.activity.AtRewardAdActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseAdRewardActivity extends AtRewardAdActivity {
    public Dialog progressDialog;

    /**
     * Subclasses may override this to supply a different id; BaseGiftActivity returns the same
     * string.
     */
    public String getRewardVideoSourceId() {
        return "b5f5885f4bce81";
    }

    @Override
    public void traceOnPause() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void traceOnResume() {
        MobclickAgent.onResume(this);
    }

    public void dismissProgress() {
        if (null == progressDialog) {
            return;
        }
        progressDialog.dismiss();
        // Clearing the field makes repeated dismissProgress calls return early instead of
        // dismissing the same dialog twice.
        progressDialog = null;
    }

    public void onBack(View view) {
        onBackPressed();
    }

    public void showProgress(String text) {
        // Passes false as the second SimpleProgress.show argument.
        showProgress(text, false);
    }

    /**
     * A dialog still shown is closed first, so dismissProgress always reaches the one on screen.
     */
    public void showProgress(String text, boolean show) {
        dismissProgress();
        progressDialog = SimpleProgress.show(this, text, show);
    }

}
