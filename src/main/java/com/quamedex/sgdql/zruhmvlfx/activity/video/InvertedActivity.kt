/*
 * Shows the video and, once storage permission is granted, passes c_2.c one command that reverses
 * both streams into a new MP4 in the save folder. createConvertCallback reports for that path.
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
 * Plays the video backwards: frames and sound reversed.
 */
class InvertedActivity : BaseFunActivity() {

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频倒放")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
    }

    override fun onStoragePermissionGranted() {
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // reverse and areverse take in the whole stream before writing their first frame, so the
        // memory needed grows with the video's length.
        c_2.c("-i $videoPath -vf reverse -af areverse $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, InvertedActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
