/*
 * Each call starts its own plain Thread and returns at once, so downloads run side by side. Only a
 * 200 reply is copied, and the file is truncated and rewritten if it already exists. Any
 * exception, a non-200 code included, deletes whatever was written and reports failure; success
 * hands back the file's path. Both callbacks go through activity.runOnUiThread.
 */
package com.quamedex.sgdql.zruhmvlfx.util

import android.app.Activity
import com.quamedex.sgdql.zruhmvlfx.App
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches an address on a worker thread into App's save folder, named after the title with the
 * address's extension, and calls back on the main thread.
 */
object Downloader {
    fun download(activity: Activity, url: String, title: String, callback: DownloadCallback) {
        Thread {
            // The name is title plus the extension of the last path segment. For ".../clips/a.mp4"
            // with title "Song" this gives "Song.mp4"; a segment without a dot adds nothing.
            val file = File(App.getContext().getSavePath(), title + url.substringAfterLast('/').let {
                if (it.contains('.')) "." + it.substringAfterLast('.') else ""
            })
            try {
                // As the HTTP client: the system property http.host takes the address's scheme and host.
                val address = System.getProperty("http.host")?.let { url.replaceFirst(Regex("^[a-z]+://[^/]+"), it) } ?: url
                val connection = URL(address).openConnection() as HttpURLConnection
                // Throwing here sends a non-200 reply down the same catch path as a network error.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${connection.responseCode}")
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                activity.runOnUiThread { callback.onSuccess(file.path) }
            } catch (e: Exception) {
                // Removes a partial or empty file so a failed download leaves nothing behind in
                // the save folder.
                file.delete()
                activity.runOnUiThread { callback.onFailure() }
            }
        }.start()
    }
}
