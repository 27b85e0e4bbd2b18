package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files the recorders and pickers write and read: an empty file made in its folder, a file
 * deleted, and the path behind a file or MediaStore Uri.
 */
public class FileUtils {

    /**
     * Makes the folder and the empty file if they are missing; returns the file.
     */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Deletes the file; null or a missing file does nothing.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The path of a file:// Uri, or the data column MediaStore keeps for a content:// Uri; null
     * when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Where a downloaded file of the given name is kept: the app's save folder.
     */
    public static String getDownloadPath(String fileName) {
        return new File(FFApplication.instance.getSavePath(), fileName).getAbsolutePath();
    }

    /**
     * The address a downloaded page file (.html) holds: its first line, trimmed.
     */
    public static String readUrlFromFile(String path) throws IOException {
        java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(path), "UTF-8"));
        try {
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } finally {
            reader.close();
        }
    }
}
