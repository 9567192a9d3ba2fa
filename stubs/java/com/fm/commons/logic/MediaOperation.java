// Stand-in for the base library's MediaOperation (not served by any registry): deletes and renames media files.
package com.fm.commons.logic;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class MediaOperation {
    private static final Uri FILES = MediaStore.Files.getContentUri("external");
    /** Request code of the MediaStore delete request in flight, or -1. */
    private static int pendingDeleteRequest = -1;
    /** The files of that request. */
    private static List<String> pendingDeletePaths = new ArrayList<>();

    private MediaOperation() {
    }

    /**
     * Below API 30 the files and their MediaStore rows are deleted at once. From API 30 the user confirms a
     * MediaStore delete request, whose outcome reaches the activity's onActivityResult under requestCode, and
     * onActivityResult deletes the files once it is RESULT_OK; files that MediaStore does not know are deleted directly.
     */
    public static void deleteMediaFile(Activity activity, List<String> paths, int requestCode) {
        ContentResolver resolver = activity.getContentResolver();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (String path : paths) {
                new File(path).delete();
                resolver.delete(FILES, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            }
            return;
        }
        List<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            Uri uri = findUri(resolver, path);
            if (uri != null) {
                uris.add(uri);
            } else {
                new File(path).delete();
            }
        }
        if (uris.isEmpty()) {
            return;
        }
        PendingIntent request = MediaStore.createDeleteRequest(resolver, uris);
        pendingDeleteRequest = requestCode;
        pendingDeletePaths = new ArrayList<>(paths);
        try {
            activity.startIntentSenderForResult(request.getIntentSender(), requestCode, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            pendingDeleteRequest = -1;
        }
    }

    /** Deletes the files of the pending delete request once confirmed and reports the outcome; other results are ignored. */
    public static void onActivityResult(int requestCode, int resultCode, Action1<Boolean> result) {
        if (requestCode != pendingDeleteRequest) {
            return;
        }
        pendingDeleteRequest = -1;
        if (resultCode == Activity.RESULT_OK) {
            for (String path : pendingDeletePaths) {
                new File(path).delete();
            }
        }
        result.call(resultCode == Activity.RESULT_OK);
    }

    /**
     * Renames the file at oldPath to newName in the same folder and lets MediaStore follow. Where the file system
     * refuses (another app's media on API 29+), the MediaStore row's display name is changed, which renames the
     * file. The provider authority is not needed for either way.
     */
    public static void updateFileName(Context context, String oldPath, String newName, String providerAuthority) {
        File oldFile = new File(oldPath);
        File newFile = new File(oldFile.getParentFile(), newName);
        if (oldFile.renameTo(newFile)) {
            MediaScannerConnection.scanFile(context, new String[]{oldPath, newFile.getPath()}, null, null);
            return;
        }
        Uri uri = findUri(context.getContentResolver(), oldPath);
        if (uri != null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName);
            context.getContentResolver().update(uri, values, null, null);
        }
    }

    private static Uri findUri(ContentResolver resolver, String path) {
        Cursor cursor = resolver.query(FILES, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? ContentUris.withAppendedId(FILES, cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }
}
