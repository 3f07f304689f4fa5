/*
 * Converts the start of the video into a GIF saved with the other outputs. Unlike the other video
 * screens, it opens its dialog with showProcessingDialog() and reports through
 * createResultCallback(outPath, true) rather than createConvertCallback.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import b.c_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Turns the first 10 seconds of the video into a GIF, 10 frames a second and 320 pixels wide.
 */
class GifActivity : BaseFunActivity() {

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频转GIF")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
    }

    override fun onStoragePermissionGranted() {
        showProcessingDialog()
        val outPath = "${App.getContext().getSavePath()}/gif_${FileHelper.getFileName()}.gif"
        // scale=320:-2 takes the height from the aspect ratio and rounds it to an even number, so
        // a 1920x1080 source gives 320x180.
        c_2.c("-i $videoPath -t 10 -vf fps=10,scale=320:-2 $outPath", b_2.a(videoPath), createResultCallback(outPath, true))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, GifActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
