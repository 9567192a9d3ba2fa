package com.huawei.hms.videoeditor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hveditor.R;

/**
 * A row of entries that start an edit: a new video from picked media, or a template. The export
 * that ends the edit is reported to the callback given here.
 */
public class AIFunctionView extends LinearLayout {

    public AppCompatActivity activity;

    public VideoEditExportCallback callback;

    public AIFunctionView(AppCompatActivity activity, VideoEditExportCallback callback) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        setOrientation(HORIZONTAL);
        addEntry(R.string.ai_function_edit, v -> HVEditorPlugin.getInstance().startUIActivity(activity));
        addEntry(R.string.ai_function_template, v -> HVEditorPlugin.getInstance().startAETemplateActivity(activity));
    }

    /**
     * The callback is set when the entry is tapped, so the export of that edit reaches it.
     */
    private void addEntry(int textId, final View.OnClickListener start) {
        TextView entry = new TextView(getContext());
        entry.setText(textId);
        entry.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        entry.setOnClickListener(v -> {
            HVEditorPlugin.getInstance().setVideoEditExportCallBack(callback);
            start.onClick(v);
        });
        addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
