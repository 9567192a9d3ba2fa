// Stand-in for the editor SDK's HVETemplateManager (not served by any registry): serves the app's local template catalogue asynchronously.
package com.huawei.hms.videoeditor.template;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.huawei.hms.videoeditor.materials.HVEColumnInfo;
import com.huawei.hms.videoeditor.sdk.MediaApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HVETemplateManager {

    /** The catalogue asset: {"columns":[{"id","name","templates":[{"id","name","aspectRatio","preview"}]}]}. */
    static final String CATALOGUE = "templates/catalogue.json";
    /** The catalogue is missing or unreadable. */
    static final int ERROR_CATALOGUE = 1001;
    /** The catalogue has no column with the asked id. */
    static final int ERROR_NO_COLUMN = 1002;
    /** The storage permission, under which the SDK keeps its template materials, is not held. */
    static final int ERROR_NO_STORAGE = 1003;

    private static HVETemplateManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface HVETemplateColumnsCallback {
        void onSuccess(List<HVEColumnInfo> columns);

        void onFail(int errorCode);
    }

    public interface HVETemplateInfosCallback {
        void onSuccess(List<HVETemplateInfo> templates, boolean isNetData);

        void onFail(int errorCode);
    }

    public static synchronized HVETemplateManager getInstance() {
        if (instance == null) {
            instance = new HVETemplateManager();
        }
        return instance;
    }

    /**
     * Template columns come from a bundled asset here, whereas the editor SDK's template manager
     * gets them from its template server.
     */
    public void getColumnInfos(HVETemplateColumnsCallback callback) {
        if (ContextCompat.checkSelfPermission(MediaApplication.getInstance().getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mainHandler.post(() -> callback.onFail(ERROR_NO_STORAGE));
            return;
        }
        executor.execute(() -> {
            JSONArray columns = readColumns();
            if (columns == null) {
                mainHandler.post(() -> callback.onFail(ERROR_CATALOGUE));
                return;
            }
            List<HVEColumnInfo> list = new ArrayList<>();
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.optJSONObject(i);
                list.add(new HVEColumnInfo(column.optString("id"), column.optString("name")));
            }
            mainHandler.post(() -> callback.onSuccess(list));
        });
    }

    /**
     * The templates of a column. The local catalogue is small, so a column is served whole whatever
     * page is asked; the data never comes from the net.
     */
    public void getTemplateInfos(String columnId, int startPage, int endPage, boolean isLoadMore, HVETemplateInfosCallback callback) {
        executor.execute(() -> {
            JSONArray columns = readColumns();
            if (columns == null) {
                mainHandler.post(() -> callback.onFail(ERROR_CATALOGUE));
                return;
            }
            for (int i = 0; i < columns.length(); i++) {
                JSONObject column = columns.optJSONObject(i);
                if (column.optString("id").equals(columnId)) {
                    List<HVETemplateInfo> list = new ArrayList<>();
                    JSONArray templates = column.optJSONArray("templates");
                    for (int j = 0; templates != null && j < templates.length(); j++) {
                        JSONObject t = templates.optJSONObject(j);
                        list.add(new HVETemplateInfo(t.optString("id"), t.optString("name"),
                                t.optString("aspectRatio"), t.optString("preview")));
                    }
                    mainHandler.post(() -> callback.onSuccess(list, false));
                    return;
                }
            }
            mainHandler.post(() -> callback.onFail(ERROR_NO_COLUMN));
        });
    }

    /** The catalogue's columns, or null when the file is missing or unreadable. */
    private JSONArray readColumns() {
        Context context = MediaApplication.getInstance().getContext();
        try (InputStream in = context.getAssets().open(CATALOGUE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8")).getJSONArray("columns");
        } catch (IOException | JSONException e) {
            Log.e("HVETemplateManager", "cannot read " + CATALOGUE, e);
            return null;
        }
    }
}
