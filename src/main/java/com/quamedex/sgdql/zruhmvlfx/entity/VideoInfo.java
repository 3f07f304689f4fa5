/*
 * Mutable holder pairing a non-null title with an int id. The constructor and the title setter
 * reject null through Kotlin's parameter check, while the id accepts any int.
 */
package com.quamedex.sgdql.zruhmvlfx.entity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfo {

    private String title;
    private int rawId;

    public VideoInfo(String title, int rawId) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.rawId = rawId;
    }

    public final int getRawId() {
        return rawId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setRawId(int rawId) {
        this.rawId = rawId;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

}
