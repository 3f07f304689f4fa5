/*
 * A LitePal row naming one file that was written. record is the only place its fields are set: it
 * stores the path, the file's last name segment and the current minute, then posts UpdateEvent on
 * the default EventBus so listeners can reload.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.LitePalSupport;

/**
 * A file that one of the tools wrote into the app's folders.
 */
public class WorkModel extends LitePalSupport {
    private long id;
    private String path;
    private String name;
    private String time;

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    /** Stores the written file as a work and announces it with UpdateEvent. */
    public static void record(String path) {
        WorkModel work = new WorkModel();
        work.path = path;
        work.name = new File(path).getName();
        // Minute precision only, so two works saved within the same minute show the same time.
        work.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The row is saved before the event is posted, so any listener that queries on UpdateEvent
        // already finds it.
        work.save();
        EventBus.getDefault().post(new UpdateEvent());
    }
}
