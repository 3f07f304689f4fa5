/*
 * Lets the user pick a second video and writes both, one after the other, into a new MP4. init()
 * registers the picker and stores the chosen path in secondPath. onStoragePermissionGranted()
 * requires that path and then calls join(), which builds a filter graph for c_2.c. join() may call
 * itself once more, with withSound false, through the callback object it builds.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import b.c_2
import b.e_2
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.entity.event.RxFFmpegMediaInfo
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Joins the given video and a second picked one, the second scaled to the first's size.
 */
class SplicingVideoActivity : BaseFunActivity() {
    private var secondPath: String? = null
    private lateinit var picker: ActivityResultLauncher<PickerMediaParameter>

    override fun getLayoutId(): Int = R.layout.activity_fun

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频拼接")
        if (!readVideoPathFromIntent()) return
        playVideo(findViewById(R.id.video_view), videoPath)
        val pick = findViewById<Button>(R.id.pick)
        pick.visibility = View.VISIBLE
        // registerForActivityResult has to run before the activity starts; init() is called from
        // BaseActivity.onCreate, which meets that.
        picker = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicker()) {
                // Only the first picked path is kept, and picking again replaces it.
                secondPath = result.getFirstPath()
                pick.text = "第二段：" + result.resultData[0].name
            }
        }
        pick.setOnClickListener { picker.launch(PickerMediaParameter().video().max(1)) }
    }

    override fun onStoragePermissionGranted() {
        if (secondPath == null) {
            Toast.makeText(this, "请先选择第二段视频", Toast.LENGTH_SHORT).show()
            return
        }
        showLoading("")
        join("${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4", true)
    }

    /**
     * Both parts take the first's size and frame rate. With sound, both inputs' sound is joined
     * too; when an input has none, that run fails and the parts are joined again without it.
     */
    private fun join(outPath: String, withSound: Boolean) {
        val fps = RxFFmpegMediaInfo(videoPath).frameRate
        val concat = if (withSound) "[c][0:a][d][1:a]concat=n=2:v=1:a=1[v][s]" else "[c][d]concat=n=2:v=1:a=0[v]"
        val callback = createConvertCallback(outPath)
        // scale2ref sizes [1:v] to match [0:v], giving the scaled second part as [a] and the first
        // part as [b]. setsar=1 and the shared fps make the two parts match, as concat requires.
        // Concat takes each segment's video and then its audio in order, hence [c][0:a][d][1:a].
        c_2.c("-i $videoPath -i $secondPath -filter_complex [1:v][0:v]scale2ref[a][b];[b]setsar=1,fps=$fps[c];" +
            "[a]setsar=1,fps=$fps[d];$concat -map [v] ${if (withSound) "-map [s] " else ""}$outPath",
            b_2.a(videoPath) + b_2.a(secondPath), if (!withSound) callback else object : e_2 {
                override fun b(progress: Float) = callback.b(progress)
                override fun onSuccess() = callback.onSuccess()
                override fun a() = join(outPath, false)
            })
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, SplicingVideoActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
