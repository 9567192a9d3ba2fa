// Stand-in for the editor SDK's HVEProjectManager (not served by any registry): keeps drafts as JSON files on disk.
package com.huawei.hms.videoeditor.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class HVEProjectManager {

    private static final String TAG = "HVEProjectManager";

    private HVEProjectManager() {
    }

    private static File draftDir() {
        File dir = new File(MediaApplication.getInstance().getContext().getFilesDir(), "drafts");
        dir.mkdirs();
        return dir;
    }

    private static File fileOf(String projectId) {
        return new File(draftDir(), projectId + ".json");
    }

    /** All drafts, the most recently changed first. */
    public static synchronized List<HVEProject> getDraftProjects() {
        List<HVEProject> list = new ArrayList<>();
        File[] files = draftDir().listFiles();
        if (files != null) {
            for (File file : files) {
                HVEProject project = read(file);
                if (project != null) {
                    list.add(project);
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.updateTime, a.updateTime));
        return list;
    }

    /** The draft with this id, or null. */
    public static synchronized HVEProject getProject(String projectId) {
        return projectId == null ? null : read(fileOf(projectId));
    }

    /** Saves a new draft of the media; null when it cannot be written. */
    public static synchronized HVEProject createProject(String name, String mediaPath, long duration) {
        HVEProject project = new HVEProject();
        project.projectId = UUID.randomUUID().toString();
        project.name = name;
        project.mediaPath = mediaPath;
        project.duration = duration;
        project.updateTime = System.currentTimeMillis();
        return write(project) ? project : null;
    }

    public static synchronized boolean copyDraft(String projectId, String newName) {
        HVEProject source = getProject(projectId);
        if (source == null) {
            return false;
        }
        return createProject(newName, source.mediaPath, source.duration) != null;
    }

    public static synchronized boolean deleteProject(String projectId) {
        return projectId != null && fileOf(projectId).delete();
    }

    public static synchronized boolean updateProjectName(String projectId, String newName) {
        HVEProject project = getProject(projectId);
        if (project == null) {
            return false;
        }
        project.name = newName;
        project.updateTime = System.currentTimeMillis();
        return write(project);
    }

    private static HVEProject read(File file) {
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
            JSONObject json = new JSONObject(new String(data, 0, off, "UTF-8"));
            HVEProject project = new HVEProject();
            project.projectId = json.getString("id");
            project.name = json.optString("name");
            project.mediaPath = json.optString("media");
            project.updateTime = json.optLong("updateTime");
            project.duration = json.optLong("duration");
            return project;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "unreadable draft " + file, e);
            return null;
        }
    }

    private static boolean write(HVEProject project) {
        try (OutputStream out = new FileOutputStream(fileOf(project.projectId))) {
            JSONObject json = new JSONObject();
            json.put("id", project.projectId);
            json.put("name", project.name);
            json.put("media", project.mediaPath);
            json.put("updateTime", project.updateTime);
            json.put("duration", project.duration);
            out.write(json.toString().getBytes("UTF-8"));
            return true;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "cannot save draft " + project.projectId, e);
            return false;
        }
    }
}
