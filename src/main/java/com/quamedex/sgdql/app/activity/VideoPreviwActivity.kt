/*
 * Plays a local file on the same player screen, sending the file's name as the title extra and its
 * path as the url extra; only start differs from VideoPlayer.
 */
package com.quamedex.sgdql.app.activity

import android.content.Context
import android.content.Intent
import java.io.File

/**
 * Plays a local file, its name in the top bar.
 */
class VideoPreviwActivity : VideoPlayer() {

    companion object {
        fun start(context: Context, path: String) {
            context.startActivity(
                Intent(context, VideoPreviwActivity::class.java).putExtra("title", File(path).name).putExtra("url", path)
            )
        }
    }
}
