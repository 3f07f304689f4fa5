/*
 * Downloader calls exactly one of these per download, always on the main thread.
 */
package com.quamedex.sgdql.zruhmvlfx.util;

public interface DownloadCallback {
    void onSuccess(String path);

    void onFailure();
}
