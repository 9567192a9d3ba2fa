/*
 * Popup menu for a draft row, offering copy, delete and rename. The constructor inflates
 * pop_home_clip and wires each option to close the popup before calling the matching listener
 * method; rename also passes the project stored by setPosition. getPopWidth and getPopHeight
 * measure the content without limits so a caller can place the popup before showing it.
 */
package com.huawei.hms.videoeditor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.hms.hveditor.R;
import com.huawei.hms.videoeditor.sdk.HVEProject;

/**
 * Popup of a draft row with copy, delete and rename. Each choice closes the popup and then tells
 * the listener.
 */
public class HomeClipPopWindow extends PopupWindow {

    public HVEProject hveProject;

    public ActionOnClickListener actionOnClickListener;

    public HomeClipPopWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_home_clip, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.tv_clip_copy).setOnClickListener(v -> {
            // In all three handlers dismiss comes before the callback, so the listener always runs
            // with the popup already closed.
            dismiss();
            if (actionOnClickListener != null) {
                actionOnClickListener.onCopyClick();
            }
        });
        view.findViewById(R.id.tv_clip_delete).setOnClickListener(v -> {
            dismiss();
            if (actionOnClickListener != null) {
                actionOnClickListener.onDeleteClick();
            }
        });
        view.findViewById(R.id.tv_clip_rename).setOnClickListener(v -> {
            dismiss();
            if (actionOnClickListener != null) {
                // Only rename receives the project; copy and delete listeners must keep track of
                // the chosen draft themselves. If setPosition was never called, null is passed on.
                actionOnClickListener.onRenameClick(hveProject);
            }
        });
    }

    /**
     * The draft the popup acts on; rename hands it to the listener.
     */
    public void setPosition(HVEProject hveProject) {
        // Call it for the tapped row before the popup is shown, or rename reports a previous row's
        // draft.
        this.hveProject = hveProject;
    }

    public void setOnActionClickListener(ActionOnClickListener actionOnClickListener) {
        this.actionOnClickListener = actionOnClickListener;
    }

    /**
     * Width the content takes before it is shown.
     */
    public int getPopWidth() {
        // Measures again on every call, so the result follows any change to the content since the
        // last call.
        measureContent();
        return getContentView().getMeasuredWidth();
    }

    public int getPopHeight() {
        measureContent();
        return getContentView().getMeasuredHeight();
    }

    private void measureContent() {
        // An UNSPECIFIED spec of size 0 lets the content take its natural wrap_content size before
        // the popup is attached to any window.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        getContentView().measure(spec, spec);
    }

    public interface ActionOnClickListener {
        void onCopyClick();

        void onDeleteClick();

        void onRenameClick(HVEProject hveProject);
    }
}
