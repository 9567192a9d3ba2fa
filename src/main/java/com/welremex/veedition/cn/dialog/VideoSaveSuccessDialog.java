/*
 * Confirms that a video was saved and warns that confirming will play a short video ad. The
 * confirm button stays disabled during a countdown started in onCreate. The checkbox records
 * whether the dialog should appear again. A confirm click runs the caller's listener, stores that
 * choice through UserChoices, and closes the dialog. The back key and outside touches are
 * disabled.
 */
package com.welremex.veedition.cn.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.videoeditor.ui.support.RxHelper;
import com.huawei.hms.videoeditor.ui.support.UserChoices;
import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.base.BaseDialog;

public class VideoSaveSuccessDialog extends BaseDialog {


    @BindView(R.id.content_label)
    public TextView contentLabel;

    @BindView(R.id.btn_confirm)
    public LinearLayout btnConfirm;

    @BindView(R.id.checkbox_show_next)
    public AppCompatCheckBox checkBox;

    public View.OnClickListener onConfirmClickListener;

    /**
     * Inverse of the checkbox: checking it means the dialog should not be shown next time.
     */
    public boolean isShowAgain = true;

    public VideoSaveSuccessDialog(@NonNull Context context, View.OnClickListener buttonClickListener) {
        super(context, R.style.dialog_full);
        onConfirmClickListener = buttonClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_success);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Uses HTML so the message gets a line break and a colored span.
        contentLabel.setText(Html.fromHtml("当点击确认按钮后，将播放一小段视频广告<br/>如引起您的不适，请在首页中点击<font color='#333333'>去广告</font>"));

        counterButton(btnConfirm,"确认并播放");

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isShowAgain = !isChecked;
            }
        });

    }

    // Keeps the button disabled for a 5 second countdown
    public void counterButton(View view,String text){
        // The container and both children are disabled separately, so each child also shows its
        // disabled state.
        view.setEnabled(false);
        TextView confirmText = view.findViewById(R.id.confirm_text);
        ImageView confirmIcon = view.findViewById(R.id.confirm_icon);
        confirmIcon.setEnabled(false);
        confirmText.setEnabled(false);
        // Tick values below 5 show the seconds left, so 0 shows "5s" and 4 shows "1s". A value of
        // 5 or more restores the label and enables the button. The subscription is handed to
        // addSubscription.
        addSubscription(RxHelper.countdown(5, tick -> {
            int delayTime = tick.intValue();
            if(delayTime < 5 ){
                confirmText.setText("确认并播放 "+(5 - delayTime)+"s");
            }else{
                view.setEnabled(true);
                confirmText.setText(text);
                confirmIcon.setEnabled(true);
                confirmText.setEnabled(true);
            }
        }));
    }

    @OnClick(R.id.btn_confirm)
    public void onButtonClick(View view){
        // The choice is stored and the dialog closed only when a listener was supplied; with none,
        // the click does nothing.
        if(onConfirmClickListener != null){
            onConfirmClickListener.onClick(view);
            UserChoices.setSaveDialogShow(isShowAgain);
            dismiss();
        }
    }

}
