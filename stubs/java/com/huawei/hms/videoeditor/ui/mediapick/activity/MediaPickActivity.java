// Stand-in for the editor UI's MediaPickActivity (not served by any registry): lists the device's videos and images and opens the one picked.
package com.huawei.hms.videoeditor.ui.mediapick.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ai.util.HVEUtil;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MediaPickActivity extends BaseActivity {

    private static final List<String> IMAGE_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp");
    private static final String[] FOLDERS = {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_MOVIES,
            Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS};

    public final List<File> media = new ArrayList<>();
    public ListView mediaList;
    public TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择视频或图片");
        title.setTextSize(18);
        title.setPadding(32, 32, 32, 32);
        emptyText = new TextView(this);
        emptyText.setText("正在查找…");
        emptyText.setPadding(32, 32, 32, 32);
        mediaList = new ListView(this);
        mediaList.setEmptyView(emptyText);
        mediaList.setOnItemClickListener((parent, view, position, id) -> open(media.get(position)));
        root.addView(title);
        root.addView(emptyText);
        root.addView(mediaList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<File> found = new ArrayList<>();
            for (String folder : FOLDERS) {
                collect(Environment.getExternalStoragePublicDirectory(folder), 3, found);
            }
            Collections.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            main.post(() -> show(found));
        }, "media-scan").start();
    }

    private void show(List<File> found) {
        media.clear();
        media.addAll(found);
        List<String> names = new ArrayList<>();
        for (File file : media) {
            names.add(file.getName() + "\n" + file.getParent());
        }
        emptyText.setText("没有找到视频或图片");
        mediaList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private static void collect(File dir, int depth, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (depth > 1 && !file.getName().startsWith(".")) {
                    collect(file, depth - 1, out);
                }
            } else if (HVEUtil.isVideo(file.getName()) || isImage(file.getName())) {
                out.add(file);
            }
        }
    }

    private static boolean isImage(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && IMAGE_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** Opens the media in the editor; extras this screen got (e.g. a template) go along. */
    private void open(File file) {
        Intent intent = new Intent(this, VideoClipsActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra(VideoClipsActivity.EXTRA_MEDIA_PATH, file.getAbsolutePath());
        startActivity(intent);
        finish();
    }
}
