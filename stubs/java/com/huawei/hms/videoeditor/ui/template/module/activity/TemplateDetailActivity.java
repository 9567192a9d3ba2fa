// Stand-in for the editor UI's TemplateDetailActivity (not served by any registry): shows one template of the list it is given and starts an edit from it.
package com.huawei.hms.videoeditor.ui.template.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.utils.SizeUtils;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;

import java.util.List;

public class TemplateDetailActivity extends BaseActivity {

    /** The template shown: the one at "HVETemplatePosition" of "HVETemplateList" (JSON, as TemplateInfoSerializer writes it). */
    public HVETemplateInfo template;
    public Button useButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> list = getIntent().getStringArrayListExtra("HVETemplateList");
        int position = getIntent().getIntExtra("HVETemplatePosition", 0);
        if (list == null || position < 0 || position >= list.size()) {
            finish();
            return;
        }
        template = new Gson().fromJson(list.get(position), HVETemplateInfo.class);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView column = new TextView(this);
        column.setText(getIntent().getStringExtra("TEMPLATES_COLOUNM"));
        TextView name = new TextView(this);
        name.setText(template.getName());
        name.setTextSize(18);
        TextView ratio = new TextView(this);
        ratio.setText(template.getAspectRatio());
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(template.getPreviewUrl()).into(preview);
        useButton = new Button(this);
        useButton.setText("使用模板");
        useButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, MediaPickActivity.class);
            intent.putExtra(VideoClipsActivity.EXTRA_TEMPLATE_NAME, template.getName());
            startActivity(intent);
        });
        root.addView(column);
        root.addView(name);
        root.addView(ratio);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2Px(this, 240)));
        root.addView(useButton);
        setContentView(root);
    }
}
