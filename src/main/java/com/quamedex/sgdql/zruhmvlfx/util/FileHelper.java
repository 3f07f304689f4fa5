/*
 * Small file helpers around App's folders. getFileName gives the timestamp that savePng puts into
 * every PNG name. The others wrap java.io and java.nio calls and turn IOException into a null path
 * or false instead of throwing. removeFile and deleteFile behave the same.
 */
package com.quamedex.sgdql.zruhmvlfx.util;

import android.graphics.Bitmap;

import com.quamedex.sgdql.zruhmvlfx.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {

    /** A time stamp for a new file's name. */
    public static String getFileName() {
        // Milliseconds are included, so two files saved within the same second still get different
        // names.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date());
    }

    /** Saves the picture as a PNG in App's image folder; its path, or null when it can't be written. */
    public static String savePng(Bitmap bitmap, String prefix) {
        String path = App.getContext().getImagePath() + "/" + prefix + "_" + getFileName() + ".png";
        // Try-with-resources closes the stream before the path is returned. A missing image folder
        // makes the constructor throw FileNotFoundException, an IOException, so the result is
        // null.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return path;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean copyFile(String from, String to) {
        try {
            // REPLACE_EXISTING overwrites the target. A missing source, or a target folder that
            // does not exist, ends in false.
            Files.copy(new File(from).toPath(), new File(to).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // False both when the file is absent and when it cannot be deleted; callers cannot tell
        // which.
        return new File(path).delete();
    }

    public static boolean removeFile(String path) {
        return deleteFile(path);
    }
}
