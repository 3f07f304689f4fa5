package com.quamedex.sgdql.zruhmvlfx.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal-backed record holding a system id, content, title and an islocat int.
 */
public final class ZhutiContent extends LitePalSupport {
    private long ztSysId;
    private String content;
    private String title;

    private int islocat;

    public ZhutiContent() {
        // Mask 15 sets all four bits, so every argument is replaced by its default and the nulls
        // are never used.
        this(0L, null, null, 0, 15, null);
    }

    public ZhutiContent(long j, String str, String str2, int i) {
        Intrinsics.checkNotNullParameter(str, "content");
        Intrinsics.checkNotNullParameter(str2, "title");
        this.ztSysId = j;
        this.content = str;
        this.title = str2;
        this.islocat = i;
    }

    /**
     * Each set bit in mask swaps one argument for a default: 1 gives ztSysId 0, 2 gives content
     * "", 4 gives title "", 8 gives islocat 0.
     */
    public ZhutiContent(long j, String str, String str2, int i, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0L : j, (mask & 2) != 0 ? "" : str, (mask & 4) != 0 ? "" : str2, (mask & 8) != 0 ? 0 : i);
    }

    public final String getContent() {
        return content;
    }

    public final int getIslocat() {
        return islocat;
    }

    public final String getTitle() {
        return title;
    }

    public final long getZtSysId() {
        return ztSysId;
    }

    public final void setContent(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        content = str;
    }

    public final void setIslocat(int i) {
        islocat = i;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setZtSysId(long j) {
        ztSysId = j;
    }
}
