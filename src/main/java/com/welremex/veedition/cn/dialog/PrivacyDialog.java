/*
 * Full-screen consent dialog shown before first use. onCreate sets the layout, blocks back-press
 * and outside dismissal, and turns the two bracketed titles in the text into links to
 * PrivacyDetailsActivity. onButtonClick routes the two buttons. Agree closes the dialog before its
 * listener runs; decline leaves it open and only calls its own listener.
 */
package com.welremex.veedition.cn.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welremex.veedition.cn.R;
import com.welremex.veedition.cn.activity.PrivacyDetailsActivity;
import com.welremex.veedition.cn.base.BaseDialog;

/**
 * Asks for consent to the service agreement and the privacy policy before first use. The two
 * titles in the text open their documents; the buttons report to the listeners given.
 */
public class PrivacyDialog extends BaseDialog {

    public TextView contentText;

    public View.OnClickListener notAgreeListener;

    public View.OnClickListener agreeListener;

    public PrivacyDialog(@NonNull Activity activity, View.OnClickListener notAgreeListener,
                         View.OnClickListener agreeListener) {
        super(activity, R.style.dialog_full);
        this.notAgreeListener = notAgreeListener;
        this.agreeListener = agreeListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseDialog's setContentView runs ButterKnife.bind, so this call must come before
        // contentText is used below.
        setContentView(R.layout.dialog_privacy);
        // Only the buttons close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        String content = getContext().getString(R.string.privacy_dialog_content);
        SpannableString text = new SpannableString(content);
        // The title is searched for in the plain string and the span is set on the SpannableString
        // at the same offsets, which line up because both hold the same characters.
        linkTo(text, content, "《用户协议》", "service");
        linkTo(text, content, "《隐私政策》", "privacy");
        contentText.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not react to
        // taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Makes the first occurrence of title open PrivacyDetailsActivity with the given fileName.
     */
    private void linkTo(SpannableString text, String content, String title, final String fileName) {
        int start = content.indexOf(title);
        // A title that is not found (indexOf gives -1) stays plain text; setSpan would otherwise
        // get a negative start.
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each tap starts a new PrivacyDetailsActivity; the dialog stays open behind it,
                // so the user comes back to the same choice.
                Intent intent = new Intent(getContext(), PrivacyDetailsActivity.class);
                intent.putExtra("fileName", fileName);
                getContext().startActivity(intent);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // Agree dismisses before notifying, so the listener runs with the dialog closed
                // and its Rx subscriptions already cleared.
                dismiss();
                if (agreeListener != null) {
                    agreeListener.onClick(view);
                }
                break;
            case R.id.btn_not_agree:
                // Decline does not dismiss; since cancelling is turned off, the dialog stays up
                // unless the listener closes it.
                if (notAgreeListener != null) {
                    notAgreeListener.onClick(view);
                }
                break;
        }
    }
}
