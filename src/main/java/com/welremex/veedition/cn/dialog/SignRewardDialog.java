/*
 * Shows the result of a sign-in reward and offers to claim it or close. On creation it reads a
 * persisted boolean from the LocalStorage bean to choose between two labels, and then stores true
 * so later creations show the other label. Each button forwards to its caller-supplied listener,
 * if there is one, and then dismisses. The back key and outside touches are off.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.commons.logic.BeanFactory;
import com.fm.commons.logic.LocalStorage;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class SignRewardDialog extends BaseDialog {


    @BindView(R.id.sign_label)
    public TextView signLabel;


    public View.OnClickListener watchClickListener;

    public View.OnClickListener closeClickListener;

    public LocalStorage localStorage;

    public SignRewardDialog(@NonNull Context context, View.OnClickListener watchClickListener,View.OnClickListener closeClickListener) {
        super(context, R.style.dialog_full);
        this.closeClickListener = closeClickListener;
        this.watchClickListener = watchClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_reward);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        localStorage = BeanFactory.getBean(LocalStorage.class);
        // Reads false when the key has never been written. So the first creation shows the
        // first-sign label, and every later one shows the repeat label.
        boolean isFirst = localStorage.get("veedition_sign_reward_is_first",false);
        signLabel.setText(isFirst ? "签到成功" : "首签成功");
        // Writes only while the flag is still false; later creations leave storage untouched.
        if(!isFirst){
            localStorage.put("veedition_sign_reward_is_first",true);
        }
    }

    @OnClick({R.id.btn_close, R.id.btn_receive})
    public void onButtonClick(View view) {
        // btn_receive goes to watchClickListener and btn_close goes to closeClickListener, and a
        // null listener is skipped.
        switch (view.getId()) {
            case R.id.btn_receive:
                if (watchClickListener != null) {
                    watchClickListener.onClick(view);
                }
                break;
            case R.id.btn_close:
                if (closeClickListener != null) {
                    closeClickListener.onClick(view);
                }
                break;
        }
        // Dismisses after either listener has run.
        dismiss();
    }

}
