// Stand-in for the editor UI's TemplateListActivity (not served by any registry): lists the local catalogue's templates by column.
package com.huawei.hms.videoeditor.ui.template;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.materials.HVEColumnInfo;
import com.huawei.hms.videoeditor.template.HVETemplateInfo;
import com.huawei.hms.videoeditor.template.HVETemplateManager;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateListActivity extends BaseActivity {

    /** Every template shown so far, in screen order. */
    public final List<HVETemplateInfo> templates = new ArrayList<>();
    public LinearLayout content;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("视频模板");
        title.setTextSize(18);
        statusText = new TextView(this);
        statusText.setText("正在加载");
        content.addView(title);
        content.addView(statusText);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
        HVETemplateManager.getInstance().getColumnInfos(new HVETemplateManager.HVETemplateColumnsCallback() {
            @Override
            public void onSuccess(List<HVEColumnInfo> columns) {
                statusText.setText(columns.isEmpty() ? "没有模板" : "");
                for (HVEColumnInfo column : columns) {
                    loadColumn(column);
                }
            }

            @Override
            public void onFail(int errorCode) {
                statusText.setText("模板加载失败 (" + errorCode + ")");
            }
        });
    }

    /** Adds the column's section now, so sections keep the catalogue's order, and fills it when its templates arrive. */
    private void loadColumn(HVEColumnInfo column) {
        LinearLayout section = new LinearLayout(this);
        section.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(this);
        header.setText(column.getColumnName());
        header.setTextSize(16);
        header.setPadding(0, 24, 0, 8);
        section.addView(header);
        content.addView(section);
        HVETemplateManager.getInstance().getTemplateInfos(column.getColumnId(), 0, 0, false,
                new HVETemplateManager.HVETemplateInfosCallback() {
                    @Override
                    public void onSuccess(List<HVETemplateInfo> list, boolean isNetData) {
                        for (HVETemplateInfo info : list) {
                            section.addView(row(info, list, column.getColumnName()));
                        }
                        templates.addAll(list);
                    }

                    @Override
                    public void onFail(int errorCode) {
                        header.setText(column.getColumnName() + " 加载失败 (" + errorCode + ")");
                    }
                });
    }

    private LinearLayout row(HVETemplateInfo info, List<HVETemplateInfo> columnTemplates, String columnName) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, 8, 0, 8);
        int size = SizeUtils.dp2Px(this, 64);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(info.getPreviewUrl()).into(preview);
        TextView name = new TextView(this);
        name.setText(info.getName());
        name.setPadding(24, 0, 0, 0);
        row.addView(preview, new LinearLayout.LayoutParams(size, size));
        row.addView(name);
        row.setOnClickListener(v -> HVEditorPlugin.getInstance()
                .startAEDetailsActivity(this, columnTemplates, columnName, info.getId()));
        return row;
    }
}
