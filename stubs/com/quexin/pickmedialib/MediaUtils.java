/*
 * Stand-in for com.quexin.pickmedialib (see MediaModel.java): lists the images and videos of a
 * folder, and keeps the platform's media index in step with files the app writes or deletes.
 */
package com.quexin.pickmedialib;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MediaUtils {

    public interface Callback {
        void onResult(ArrayList<MediaModel> list);
    }

    public static void queryImages(Context context, String folder, Callback callback) {
        callback.onResult(list(folder, 1));
    }

    public static void queryVideos(Context context, String folder, boolean unused, Callback callback) {
        callback.onResult(list(folder, 2));
    }

    /** Images and videos of the folder, newest first. */
    public static void loadMedia(Context context, String folder, Callback callback) {
        callback.onResult(list(folder, 0));
    }

    private static ArrayList<MediaModel> list(String folder, int type) {
        ArrayList<MediaModel> list = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            int fileType = typeOf(file.getName());
            if (fileType != 0 && (type == 0 || type == fileType)) {
                list.add(new MediaModel(file.getPath(), fileType));
            }
        }
        return list;
    }

    private static int typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png") || n.endsWith(".gif") || n.endsWith(".webp")) return 1;
        if (n.endsWith(".mp4") || n.endsWith(".3gp") || n.endsWith(".mkv") || n.endsWith(".mov") || n.endsWith(".avi") || n.endsWith(".webm")) return 2;
        return 0;
    }

    public static void refreshMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /** Removes the file's entry from the media index, where it has one. */
    public static void removeMedia(Context context, String path) {
        Uri files = MediaStore.Files.getContentUri("external");
        String[] args = {path};
        try (Cursor cursor = context.getContentResolver().query(files, null, MediaStore.MediaColumns.DATA + "=?", args, null)) {
            if (cursor != null && cursor.getCount() > 0) {
                context.getContentResolver().delete(files, MediaStore.MediaColumns.DATA + "=?", args);
            }
        }
    }

    public static void deleteMedia(Context context, String path) {
        new File(path).delete();
    }
}
