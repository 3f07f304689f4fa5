/*
 * Re-encodes the video smaller at one of three levels picked in a one-row grid. levels feeds the
 * CompressAdapter, and settings holds the scale and crf at the same index.
 * adapter.selectedPosition therefore picks both, so the two lists must keep the same length and
 * order. onStoragePermissionGranted() builds the arguments for c_2.c and reports through
 * createConvertCallback for the output path.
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
import com.quamedex.sgdql.zruhmvlfx.adapter.CompressAdapter
import com.quamedex.sgdql.zruhmvlfx.entity.BtnModel
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Compresses the video at the chosen level: a smaller picture and a higher crf.
 */
class CompressActivity : BaseFunActivity() {
    private val levels = listOf(
        BtnModel("高清", 0, R.mipmap.compress_high_sel, R.mipmap.compress_high),
        BtnModel("标准", 0, R.mipmap.compress_mid_sel, R.mipmap.compress_mid),
        BtnModel("流畅", 0, R.mipmap.compress_low_sel, R.mipmap.compress_low),
    )

    /** Scale and crf of each level. */
    private val settings = listOf("1" to 28, "0.75" to 32, "0.5" to 36)
    private lateinit var adapter: CompressAdapter

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频压缩")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        adapter = CompressAdapter(levels)
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPosition(position) }
        findViewById<RecyclerView>(R.id.rv).let {
            it.visibility = View.VISIBLE
            // One column per level keeps all three choices on a single row.
            it.layoutManager = GridLayoutManager(this, levels.size)
            it.adapter = adapter
        }
    }

    override fun onStoragePermissionGranted() {
        val (scale, crf) = settings[adapter.selectedPosition]
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // trunc(iw*scale/2)*2 keeps the width even. A 1366-pixel-wide video at 0.75 gives 1024.5 /
        // 2 = 512.25, truncated to 512, times 2 = 1024. The -2 sets the height from the aspect
        // ratio, also even.
        c_2.c("-i $videoPath -vf scale=trunc(iw*$scale/2)*2:-2 -crf $crf $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, CompressActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
