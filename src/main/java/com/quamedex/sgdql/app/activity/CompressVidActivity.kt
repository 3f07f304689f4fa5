/*
 * Compresses a list of videos strictly one at a time, each to half its measured bit rate, writing
 * into the app's save folder and updating that row's progress. compress(index) starts one job, and
 * its callbacks call compress(index + 1), so the jobs chain through the callbacks rather than a
 * loop. The chain ends when the index passes the list size. A row reaches 100 through onSuccess
 * and -100 through a().
 */
package com.quamedex.sgdql.app.activity

import Jni.b_2
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.c_2
import b.e_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.adapter.CompressVidAdapter
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel
import com.quamedex.sgdql.zruhmvlfx.entity.event.RxFFmpegMediaInfo
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import com.quexin.pickmedialib.MediaModel
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File

/**
 * Compresses the given videos ("MODEL_LIST") one after another to half their bit rate, with each
 * row's progress.
 */
class CompressVidActivity : BaseActivity() {
    private lateinit var videos: ArrayList<MediaModel>
    private lateinit var adapter: CompressVidAdapter

    override fun getLayoutId(): Int = R.layout.activity_scang

    @Suppress("UNCHECKED_CAST")
    override fun init() {
        initTopBar("视频压缩")
        videos = intent.getSerializableExtra("MODEL_LIST") as ArrayList<MediaModel>
        adapter = CompressVidAdapter(videos)
        findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        compress(0)
    }

    private fun compress(index: Int) {
        if (index >= videos.size) return
        val path = videos[index].path
        // The reported bit rate is halved and truncated, e.g. 1501 becomes 750, and goes into the
        // command with a k suffix.
        val bitRate = (RxFFmpegMediaInfo(path).bitRate / 2).toInt()
        val outPath = "${App.getContext().getSavePath()}/compress_${FileHelper.getFileName()}.mp4"
        c_2.c("-i $path -b:v ${bitRate}k $outPath", b_2.a(path), object : e_2 {
            // Progress is truncated and capped at 99, so only onSuccess ever shows 100.
            override fun b(progress: Float) = runOnUiThread { adapter.updateProgress(index, progress.toInt().coerceAtMost(99)) }

            override fun onSuccess() = runOnUiThread {
                adapter.updateProgress(index, 100)
                WorkModel.record(outPath)
                // The output is recorded before the next job starts, and that start happens on the
                // UI thread.
                compress(index + 1)
            }

            override fun a() = runOnUiThread {
                // Deletes whatever output was written, flags the row with -100 and still moves on,
                // so the remaining videos are processed.
                File(outPath).delete()
                adapter.updateProgress(index, -100)
                compress(index + 1)
            }
        })
    }

    companion object {
        fun launch(context: Context, videos: ArrayList<MediaModel>) {
            AnkoInternals.internalStartActivity(context, CompressVidActivity::class.java, arrayOf("MODEL_LIST" to videos))
        }
    }
}
