/*
 * Lets the user draw a box over the playing video and writes the part inside the box to a new MP4
 * in the save folder. init() waits for the player's first video size, stores it in videoWidth and
 * videoHeight, and resizes the CropImageView to match. onStoragePermissionGranted() then uses
 * those fields to turn the crop window's Edge coordinates into the x, y, width and height given to
 * c_2.c. The crop is right only once the prepared callback has run.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video

import Jni.b_2
import android.content.Context
import android.graphics.Bitmap
import android.widget.VideoView
import b.c_2
import com.edmodo.cropper.CropImageView
import com.edmodo.cropper.cropwindow.edge.Edge
import com.quamedex.sgdql.zruhmvlfx.App
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Crops the video to the box drawn over it (crop filter); the box is scaled from view pixels to
 * video pixels.
 */
class CcActivity : BaseFunActivity() {
    private var videoWidth = 0
    private var videoHeight = 0

    override fun getLayoutId(): Int = R.layout.activity_fun_water_remove

    override fun init() {
        setupTopBar(findViewById(R.id.topBar), "视频裁剪")
        if (!readVideoPathFromIntent()) return
        val videoView = findViewById<VideoView>(R.id.video_view)
        videoView.setOnPreparedListener { mp ->
            if (videoWidth == 0) {
                videoWidth = mp.videoWidth
                videoHeight = mp.videoHeight
                // The box's area takes the video's aspect ratio inside the crop view.
                val crop = findViewById<CropImageView>(R.id.crop_view)
                val params = crop.layoutParams
                val ratio = videoWidth.toFloat() / videoHeight
                // Example: a 1920x1080 video (ratio 1.78) in a 1000x1000 view is wider than the
                // view, so the box becomes 1000x562. A 720x1280 video (ratio 0.56) in a 1000x800
                // view becomes 450x800.
                if (ratio > crop.width.toFloat() / crop.height) {
                    params.width = crop.width
                    params.height = (crop.width / ratio).toInt()
                } else {
                    params.width = (crop.height * ratio).toInt()
                    params.height = crop.height
                }
                crop.layoutParams = params
                // A blank bitmap of the new size gives the cropper an image whose bounds match the
                // video area.
                crop.setImageBitmap(Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888))
            }
        }
        playVideo(videoView, videoPath)
    }

    override fun onStoragePermissionGranted() {
        val crop = findViewById<CropImageView>(R.id.crop_view)
        // Example: a video 1920 wide shown in a crop view 960 wide, with the left edge at 100,
        // gives x = 100 * 1920 / 960 = 200.
        val x = (Edge.LEFT.coordinate * videoWidth / crop.width).toInt()
        val y = (Edge.TOP.coordinate * videoHeight / crop.height).toInt()
        val w = (Edge.RIGHT.coordinate * videoWidth / crop.width).toInt() - x
        val h = (Edge.BOTTOM.coordinate * videoHeight / crop.height).toInt() - y
        showLoading("")
        val outPath = "${App.getContext().getSavePath()}/video_${FileHelper.getFileName()}.mp4"
        // w / 2 * 2 rounds the size down to an even number, so 301 becomes 300; x and y are passed
        // as they are.
        c_2.c("-i $videoPath -vf crop=${w / 2 * 2}:${h / 2 * 2}:$x:$y $outPath", b_2.a(videoPath), createConvertCallback(outPath))
    }

    companion object {
        fun launch(context: Context, path: String) {
            AnkoInternals.internalStartActivity(context, CcActivity::class.java, arrayOf("videoPath" to path))
        }
    }
}
