/*
 * Lists file paths from the Android media store: either every audio entry, or those entries of the
 * general files table whose path ends in a document or archive extension. One shared instance
 * holds the application context. Each query reads only the DATA column and filters the results in
 * Java.
 */
package com.talvebex.changephone.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds files through the media store.
 */
public class FileManager {

    private static final String[] DOCUMENTS = {".txt", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".pdf"};
    private static final String[] ARCHIVES = {".zip", ".rar", ".7z", ".tar", ".gz"};

    private static FileManager instance;
    private final Context context;

    private FileManager(Context context) {
        // The application context is kept so the shared instance does not hold on to the calling
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot each make an instance; later calls ignore their
     * context argument.
     */
    public static synchronized FileManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileManager(context);
        }
        return instance;
    }

    /**
     * 音乐: the paths of the audio files in the media store.
     */
    public List<String> getMusics() {
        return getPaths(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
    }

    /**
     * The paths of the media store's files of one kind, told by their extension: 0 documents,
     * 2 archives; any other type finds nothing.
     */
    public List<String> getFilesByType(int type) {
        // Type 1 and any other value get an empty array, which endsWithAny never matches, so the
        // list comes back empty.
        String[] extensions = type == 0 ? DOCUMENTS : type == 2 ? ARCHIVES : new String[0];
        return getPaths(MediaStore.Files.getContentUri("external"), extensions);
    }

    /**
     * extensions null keeps every path.
     */
    private List<String> getPaths(Uri uri, String[] extensions) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor yields an empty list instead of an exception.
        if (cursor == null) {
            return paths;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Lower-casing lets Report.DOCX match .docx; rows with no path are skipped.
                if (path != null && (extensions == null || endsWithAny(path.toLowerCase(Locale.ROOT), extensions))) {
                    paths.add(path);
                }
            }
        } finally {
            // Closed in finally, so the cursor is released even if reading throws.
            cursor.close();
        }
        return paths;
    }

    private static boolean endsWithAny(String path, String[] extensions) {
        for (String extension : extensions) {
            if (path.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
