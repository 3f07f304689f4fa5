/*
 * Immutable value holding a filter's icon, title and filter text. Nothing here builds or checks
 * the filter string, so callers get it exactly as given.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

/**
 * A video filter: its icon, its title and the ffmpeg filter that it applies.
 */
public class FilterModel {
    private final int icon;
    private final String title;
    private final String filter;

    public FilterModel(int icon, String title, String filter) {
        this.icon = icon;
        this.title = title;
        this.filter = filter;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getFilter() {
        return filter;
    }
}
