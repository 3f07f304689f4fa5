/*
 * Re-times the video at one of three speeds picked in a one-row CheckAdapter grid. The labels are
 * the speeds list with 倍 appended, so each label and its speed share an index.
 * onStoragePermissionGranted() reads speeds[adapter.selectedPosition] and applies it to both
 * picture and sound in one command for c_2.c.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.c_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.adapter.CheckAdapter
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Plays the video faster or slower at the chosen speed, sound included.
 */
class SpeedActivity : BaseFunActivity() {
    /**
     * Kept as strings because they go straight into the filter text.
     */
    private val speeds = listOf("0.5", "1.5", "2")
    private lateinit var adapter: CheckAdapter

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频变速")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        adapter = CheckAdapter(speeds.map { it + "倍" })
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPosition(position) }
        findViewById<RecyclerView>(R.id.rv).let {
            it.visibility = View.VISIBLE
            it.layoutManager = GridLayoutManager(this, speeds.size)
            it.adapter = adapter
        }
    }

    override fun onStoragePermissionGranted() {
        val speed = speeds[adapter.selectedPosition]
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // setpts=PTS/2 halves every timestamp, so a 10 s clip becomes 5 s, and atempo=2 speeds up
        // the sound by the same factor. At 0.5, the same clip becomes 20 s.
        c_2.c("-i $videoPath -vf setpts=PTS/$speed -af atempo=$speed $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, SpeedActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
