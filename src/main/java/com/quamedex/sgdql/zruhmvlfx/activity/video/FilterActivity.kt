/*
 * Applies one of four preset colour or blur effects to the video and saves the result. Each
 * FilterModel carries its icon, its label and the filter text. FilterAdapter shows the list and
 * keeps the selection. onStoragePermissionGranted() looks up filters[adapter.selectedPosition] and
 * puts that filter text after -vf in the arguments for c_2.c.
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
import com.quamedex.sgdql.zruhmvlfx.adapter.FilterAdapter
import com.quamedex.sgdql.zruhmvlfx.entity.FilterModel
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Applies the chosen filter to the video.
 */
class FilterActivity : BaseFunActivity() {
    /**
     * The order here is both the order shown and the index the adapter reports. hue=s=0 removes
     * saturation, negate inverts every channel, and boxblur=5:1 blurs with radius 5 in one pass.
     * No string contains spaces, because each one goes straight into the space-separated argument
     * string.
     */
    private val filters = listOf(
        FilterModel(R.mipmap.filter_gray, "黑白", "hue=s=0"),
        FilterModel(R.mipmap.filter_old, "怀旧", "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
        FilterModel(R.mipmap.filter_negate, "反色", "negate"),
        FilterModel(R.mipmap.filter_blur, "模糊", "boxblur=5:1"),
    )
    private lateinit var adapter: FilterAdapter

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频滤镜")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        adapter = FilterAdapter(filters)
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPosition(position) }
        findViewById<RecyclerView>(R.id.rv).let {
            it.visibility = View.VISIBLE
            // One column per filter puts all four on one row.
            it.layoutManager = GridLayoutManager(this, filters.size)
            it.adapter = adapter
        }
    }

    override fun onStoragePermissionGranted() {
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        c_2.c("-i $videoPath -vf ${filters[adapter.selectedPosition].filter} $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, FilterActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
