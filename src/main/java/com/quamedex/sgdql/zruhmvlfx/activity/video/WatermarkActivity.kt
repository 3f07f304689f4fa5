/*
 * Burns typed text into the video with drawtext and saves the result. ColorAdapter supplies the
 * colour swatches and keeps the selection. onStoragePermissionGranted() cleans the text, turns the
 * selected colour into hex and passes a single drawtext command to c_2.c.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.c_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.adapter.ColorAdapter
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Writes the typed text on the video's top left corner in the chosen colour.
 */
class WatermarkActivity : BaseFunActivity() {
    private lateinit var adapter: ColorAdapter

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "添加水印")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        findViewById<View>(R.id.search).visibility = View.VISIBLE
        adapter = ColorAdapter()
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPosition(position) }
        findViewById<RecyclerView>(R.id.rv).let {
            it.visibility = View.VISIBLE
            // One column per colour in the adapter's data keeps the swatches on one row.
            it.layoutManager = GridLayoutManager(this, adapter.data.size)
            it.adapter = adapter
        }
    }

    override fun onStoragePermissionGranted() {
        // Characters that ffmpeg's filter syntax or the command line would split on are left out.
        val text = findViewById<EditText>(R.id.search).text.toString().replace(Regex("[\\s:;,='\"\\\\\\[\\]%]"), "")
        // Example: "My: Video 1" arrives here as "MyVideo1". Text made only of removed characters
        // is empty too and gets the same prompt.
        if (text.isEmpty()) {
            Toast.makeText(this, "请输入水印文字", Toast.LENGTH_SHORT).show()
            return
        }
        // The mask drops the alpha byte: opaque red 0xFFFF0000 becomes "0xFF0000", the 0xRRGGBB
        // form drawtext accepts.
        val color = String.format("0x%06X", adapter.selectedItem!! and 0xFFFFFF)
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // x=20:y=20 places the text 20 pixels in from the left and top edges, at font size 36.
        c_2.c("-i $videoPath -vf drawtext=text=$text:fontcolor=$color:fontsize=36:x=20:y=20 $outPath",
            b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, WatermarkActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
