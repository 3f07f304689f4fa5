/*
 * Lets the user drag a crop box over the playing video, then builds a delogo command that removes
 * that region and writes the result to a new file. When the player first prepares, the listener
 * records the video's pixel size and resizes the crop view to the video's aspect ratio. Once
 * storage permission is granted, the crop edges are scaled from view pixels to video pixels and
 * joined with the source and output paths into one command string. The playback position is saved
 * in onPause and restored in onResume and in the prepared listener, and views are fetched through
 * a lazy id cache.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView

import b.c_2
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import org.jetbrains.anko.internals.AnkoInternals

import java.io.File

class WaterRemoveActivity : BaseFunActivity() {

    /**
     * 源视频尺寸
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * 裁剪选取的框
     */
    private var cropWidth = 0f
    private var cropHeight = 0f
    /**
     * The crop box in video pixels, recomputed on every save from the crop view's edge
     * coordinates.
     */
    private var cropLeft = 0f
    private var cropTop = 0f

    /**
     * Created on the first lookup in getCachedView, so the many repeated casts in this class reuse
     * a single findViewById result per id.
     */
    private lateinit var viewCache: HashMap<Int, View?>

    /**
     * 标识是否初始化了相关数据
     */
    private var isInit = false
    /**
     * Playback offset in milliseconds, saved in onPause only while playing; it stays 0 until then,
     * so the first playback starts at the beginning.
     */
    private var mVideoPosition = 0
    override fun getLayoutId(): Int = ddiyjypyddwg.com.lqypmm.R.layout.activity_fun_water_remove

    override fun init() {
        setupTopBar(getCachedView(R.id.topBar) as QMUITopBarLayout, "视频去水印")
        // When readVideoPathFromIntent returns false, setup stops here, so neither the player nor
        // the hint dialog is set up.
        if (!readVideoPathFromIntent()) {
            return
        }
        setupVideoView()
        QMUIDialog.MessageDialogBuilder(this)
            .setMessage("拖动框到需要去除水印的区域，保存即可！")
            .addAction("确定", DismissClickListener)
            .show()
    }

    /**
     * 视频播放器初始化
     */
    private fun setupVideoView() {
        (getCachedView(R.id.video_view) as VideoView).setOnPreparedListener { mp ->
            if (!(getCachedView(R.id.video_view) as VideoView).isPlaying) {
                (getCachedView(R.id.video_view) as VideoView).seekTo(mVideoPosition)
                (getCachedView(R.id.video_view) as VideoView).start()
            }
            // On any later prepare the listener only resumes playback; isInit keeps the crop view
            // from being resized and its bitmap from being recreated.
            if (isInit) {
                return@setOnPreparedListener
            }

            videoWidth = mp.getVideoWidth()
            videoHeight = mp.getVideoHeight()

            // 设置 CropImageView 的 LayoutParams
            val cropImageParams: ViewGroup.LayoutParams =
                (getCachedView(R.id.crop_view) as CropImageView).getLayoutParams()
            val videoRatio = videoWidth.toFloat() / videoHeight
            val cropImageRatio =
                (getCachedView(R.id.crop_view) as CropImageView).getWidth().toFloat() / (getCachedView(R.id.crop_view) as CropImageView).getHeight()
            // Fits the video's aspect ratio inside the crop view's current size: a 1920x1080 video
            // (ratio 1.78) in a 1000x1000 view takes the first branch and gives 1000x562.
            if (videoRatio > cropImageRatio) {
                cropImageParams.width = (getCachedView(R.id.crop_view) as CropImageView).getWidth()
                cropImageParams.height = ((getCachedView(R.id.crop_view) as CropImageView).getWidth() / videoRatio).toInt()
            } else {
                cropImageParams.width = (videoRatio * (getCachedView(R.id.crop_view) as CropImageView).getHeight()).toInt()
                cropImageParams.height = (getCachedView(R.id.crop_view) as CropImageView).getHeight()
            }
            (getCachedView(R.id.crop_view) as CropImageView).setLayoutParams(cropImageParams)
            (getCachedView(R.id.crop_view) as CropImageView).setImageBitmap(
                Bitmap.createBitmap(
                    cropImageParams.width,
                    cropImageParams.height,
                    Bitmap.Config.ARGB_8888
                )
            )
            isInit = true
        }
        // The prepared listener is attached before playVideo, so it is already in place when
        // preparation finishes.
        playVideo(getCachedView(R.id.video_view) as VideoView, videoPath)
    }

    /**
     * A null result counts as a cache miss, so an id that finds no view is looked up again on
     * every call.
     */
    fun getCachedView(resId: Int): View? {
        if (!::viewCache.isInitialized) {
            viewCache = HashMap<Int, View?>()
        }
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById<View>(resId)
            viewCache[resId] = view
        }
        return view
    }


    // 将裁剪框坐标换算为视频像素坐标，并用 delogo 滤镜去除该区域的水印
    override fun onStoragePermissionGranted() {
        if ((getCachedView(R.id.video_view) as VideoView).isPlaying) {
            (getCachedView(R.id.video_view) as VideoView).pause()
        }
        showLoading("")

        // The crop view has the video's aspect ratio, so each axis scales by video size over view
        // size: for a 1920-wide video in a 960-wide view, a left edge at 100 gives cropLeft 200,
        // and a right edge at 400 gives cropWidth 800 - 200 = 600.
        cropLeft = videoWidth * Edge.LEFT.coordinate / (getCachedView(R.id.crop_view) as CropImageView).width
        cropTop = videoHeight * Edge.TOP.coordinate / (getCachedView(R.id.crop_view) as CropImageView).height
        cropWidth = videoWidth * Edge.RIGHT.coordinate / (getCachedView(R.id.crop_view) as CropImageView).width - cropLeft
        cropHeight = videoHeight * Edge.BOTTOM.coordinate / (getCachedView(R.id.crop_view) as CropImageView).height - cropTop

        val dir = App.getContext().getSavePath()
        val timeStamp = FileHelper.getFileName()

        // The extension is taken from the last dot in the file name, so the output keeps the
        // source's file type; a name with no dot gets .mp4.
        val type = "." + File(videoPath).extension.ifEmpty { "mp4" }

        // The output file goes in the app's save directory and is named video_, then the
        // FileHelper name, then the source extension.
        val outPath = "$dir/video_$timeStamp$type"

        // The crop values are floats, so they appear with a decimal part, for example x=200.0;
        // show=0 tells delogo not to draw the region's outline.
        val command = "-i " + videoPath + " -filter_complex delogo=x=" + cropLeft + ":y=" + cropTop + ":w=" + cropWidth + ":h=" + cropHeight + ":show=0 " + outPath
        c_2.c(
            command,
            b_2.a(videoPath),
            createConvertCallback(outPath)
        )
    }

    /**
     * The position is stored only while the video is playing, so a video that is already paused
     * keeps its earlier saved offset.
     */
    override fun onPause() {
        if ((getCachedView(R.id.video_view) as VideoView).isPlaying) {
            mVideoPosition = (getCachedView(R.id.video_view) as VideoView).currentPosition
            (getCachedView(R.id.video_view) as VideoView).pause()
        }
        super.onPause()
    }


    /**
     * Seeks back to the offset saved in onPause and restarts playback, unless the video is already
     * playing.
     */
    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.video_view) as VideoView).let { v ->
            if (v.isPlaying) return@let
            v.seekTo(mVideoPosition)
            v.start()
        }
    }

    /**
     * A stateless listener that only closes the hint dialog shown in init.
     */
    private object DismissClickListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }

    companion object {
        /**
         * A null context makes this a no-op; otherwise the path is passed under the videoPath key.
         */
        fun launch(context: Context?, path: String) {
            if (context == null) {
                return
            }
            AnkoInternals.internalStartActivity(
                context,
                WaterRemoveActivity::class.java, arrayOf("videoPath" to path)
            )
        }
    }
}
