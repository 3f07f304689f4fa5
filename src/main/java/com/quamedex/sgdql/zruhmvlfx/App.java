/*
 * The application entry. It stores itself in the static instance returned by getContext and
 * getInstance, initialises utilities and LitePal, then imports the catalogue, in that order
 * because the import queries LitePal. It also holds the connected flag for casting and gives
 * folder paths under the app's external files directory.
 */
package com.quamedex.sgdql.zruhmvlfx;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.quamedex.sgdql.app.data.CollectRepository;

import java.io.File;

import org.litepal.LitePal;

/**
 * Starts the store and the catalogue, and keeps the cast connection flag and the app's folders.
 */
public class App extends Application {
    private static App instance;

    /** Whether a cast device is connected (MainActivity.checkDevice sets it). */
    public boolean connected;

    public static App getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        LitePal.initialize(this);
        CollectRepository.importCatalogue(this);
    }

    public String getImagePath() {
        return folder("image");
    }

    public String getVideoPath() {
        return folder("video");
    }

    public String getSavePath() {
        return folder("save");
    }

    private String folder(String name) {
        File dir = new File(getExternalFilesDir(null), name);
        // The folder is created on each call if missing, so callers can write straight into the
        // returned path.
        dir.mkdirs();
        return dir.getPath();
    }
}
