/*
 * Trims the video to a range chosen on two SeekBars and saves the range as a new MP4. init() sets
 * both bars' max from b_2.a(videoPath) and places the end bar at that max, so the whole length is
 * chosen at first. One listener, shared by both bars, rewrites the range label.
 * onStoragePermissionGranted() rejects an empty or backwards range, then passes the range to c_2.c
 * in seconds.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import b.c_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Keeps the part of the video between the start and end bars (in tenths of a second).
 */
class CutActivity : BaseFunActivity() {
    private lateinit var start: SeekBar
    private lateinit var end: SeekBar

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频剪切")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        findViewById<View>(R.id.cut).visibility = View.VISIBLE
        start = findViewById(R.id.sb_start)
        end = findViewById(R.id.sb_end)
        // Integer division: a b_2.a value of 123456 gives 1234 steps on each bar.
        val tenths = (b_2.a(videoPath) / 100).toInt()
        start.max = tenths
        end.max = tenths
        end.progress = tenths
        val listener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.tv_date).text = "${start.progress / 10.0}s - ${end.progress / 10.0}s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }
        start.setOnSeekBarChangeListener(listener)
        end.setOnSeekBarChangeListener(listener)
        // Calling the listener once by hand fills in the label before either bar is moved.
        listener.onProgressChanged(end, end.progress, false)
    }

    override fun onStoragePermissionGranted() {
        if (end.progress <= start.progress) {
            Toast.makeText(this, "结束时间需晚于开始时间", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // Example: bars at 25 and 130 give -ss 2.5 -to 13.0.
        c_2.c("-i $videoPath -ss ${start.progress / 10.0} -to ${end.progress / 10.0} $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, CutActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
