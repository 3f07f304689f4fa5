/*
 * Plays the video at the "url" extra in a VideoView with standard media controls, and puts the
 * "title" extra in the top bar. Playback begins as soon as init runs. The class is open so
 * VideoPreviwActivity can reuse this screen with its own start.
 */
package com.quamedex.sgdql.app.activity

import android.content.Context
import android.content.Intent
import android.widget.MediaController
import android.widget.VideoView
import com.quamedex.sgdql.zruhmvlfx.R
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity

/**
 * Plays the video at "url" with "title" in the top bar.
 */
open class VideoPlayer : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_player

    override fun init() {
        initTopBar(intent.getStringExtra("title"))
        val videoView = findViewById<VideoView>(R.id.video_view)
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(intent.getStringExtra("url"))
        videoView.start()
    }

    companion object {
        fun start(context: Context, title: String?, url: String?) {
            context.startActivity(Intent(context, VideoPlayer::class.java).putExtra("title", title).putExtra("url", url))
        }
    }
}
