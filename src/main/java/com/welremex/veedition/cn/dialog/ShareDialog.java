/*
 * Offers to share the app. The share-now button opens the system chooser for a plain-text send
 * intent with a fixed recommendation message, and both buttons then close the dialog. The back key
 * cancels, but outside touches do not.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class ShareDialog extends BaseDialog {


    public ShareDialog(@NonNull Context context) {
        super(context, R.style.dialog_full);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.btn_close, R.id.btn_now})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_now:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                 //设置分享内容
                shareIntent.putExtra(Intent.EXTRA_TEXT, "我正在使用『视频剪辑专业版APP』，推荐您也来试试。下载地址：http://share.example/app\n" +
                        "或登陆应用商城（OPPO、vivo、小米、华为、应用宝等商店）搜索『视频剪辑专业版』即可下载。");
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The chooser lets the user pick the receiving app and shows the given title above
                // the list.
                getContext().startActivity(Intent.createChooser(shareIntent, "好友分享"));
                break;

        }
        // Reached for both buttons: close only dismisses, and share-now dismisses after the
        // chooser has been launched.
        dismiss();
    }
}
