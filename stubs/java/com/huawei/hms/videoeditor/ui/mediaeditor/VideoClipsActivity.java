// Stand-in for the editor UI's VideoClipsActivity (not served by any registry): opens media or a draft, keeps it as a draft and exports it as a real file.
package com.huawei.hms.videoeditor.ui.mediaeditor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.huawei.hms.videoeditor.HVEditorPlugin;
import com.huawei.hms.videoeditor.ai.util.HVEUtil;
import com.huawei.hms.videoeditor.sdk.HVEProject;
import com.huawei.hms.videoeditor.sdk.HVEProjectManager;
import com.huawei.hms.videoeditor.ui.common.BaseActivity;
import com.huawei.hms.videoeditor.ui.common.bean.Constant;
import com.huawei.hms.videoeditor.ui.common.utils.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoClipsActivity extends BaseActivity {

    /** Path of a picked video or image, opened as a new draft. */
    public static final String EXTRA_MEDIA_PATH = "mediaPath";
    /** Id of a saved draft to open. */
    public static final String EXTRA_PROJECT_ID = "projectId";
    /** Name of the template the edit starts from; it names the new draft. */
    public static final String EXTRA_TEMPLATE_NAME = "templateName";

    public static final int ERROR_MEDIA_MISSING = 1;
    public static final int ERROR_WRITE = 2;

    public HVEProject project;
    public Button exportButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        project = HVEProjectManager.getProject(getIntent().getStringExtra(EXTRA_PROJECT_ID));
        String mediaPath = getIntent().getStringExtra(EXTRA_MEDIA_PATH);
        if (project == null && mediaPath != null && new File(mediaPath).isFile()) {
            String name = getIntent().getStringExtra(EXTRA_TEMPLATE_NAME);
            if (TextUtils.isEmpty(name)) {
                name = new File(mediaPath).getName().replaceFirst("\\.[^.]*$", "");
            }
            project = HVEProjectManager.createProject(name, mediaPath, durationOf(mediaPath));
            if (project != null) {
                // A recreated screen opens the saved draft instead of saving another.
                getIntent().putExtra(EXTRA_PROJECT_ID, project.getProjectId());
            }
        }
        if (project == null) {
            Toast.makeText(this, "无法打开草稿或素材", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // This screen has only a title, a preview, the media path with its length in seconds, and
        // an export button, unlike the editor UI's screen, which offers editing tools.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText(project.getName());
        title.setTextSize(18);
        ImageView preview = new ImageView(this);
        preview.setBackgroundColor(0xFF303030);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(new File(project.getMediaPath())).into(preview);
        TextView info = new TextView(this);
        info.setText(project.getMediaPath() + "\n" + (project.getDuration() / 1000) + " s");
        exportButton = new Button(this);
        exportButton.setText("导出");
        exportButton.setOnClickListener(v -> export());
        root.addView(title);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(info);
        root.addView(exportButton);
        setContentView(root);
    }

    private static long durationOf(String path) {
        if (!HVEUtil.isVideo(path)) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    /**
     * Writes the draft's media into the export folder as "<custom name>_<time>.<ext>" on a
     * background thread and reports the result to HVEditorPlugin on the main thread.
     */
    private void export() {
        exportButton.setEnabled(false);
        final File source = new File(project.getMediaPath());
        final int duration = (int) project.getDuration();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (!source.isFile()) {
                main.post(() -> exportFailed(ERROR_MEDIA_MISSING, "media not found: " + source));
                return;
            }
            String name = source.getName();
            String ext = name.lastIndexOf('.') < 0 ? "" : name.substring(name.lastIndexOf('.'));
            File dir = Constant.exportDirectory();
            dir.mkdirs();
            File target = new File(dir, Constant.LOCAL_VIDEO_SAVE_PATH + "_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(new Date()) + ext);
            // The export is a plain byte-for-byte copy of the draft's media, unlike the editor UI,
            // which renders the edited clips into a new file.
            if (!FileUtil.copy(source, target)) {
                main.post(() -> exportFailed(ERROR_WRITE, "cannot write " + target));
                return;
            }
            main.post(() -> {
                HVEditorPlugin.getInstance().success(target.getAbsolutePath(), Uri.fromFile(target), duration);
                finish();
            });
        }, "export").start();
    }

    private void exportFailed(int code, String msg) {
        HVEditorPlugin.getInstance().failed(code, msg);
        exportButton.setEnabled(true);
    }
}
