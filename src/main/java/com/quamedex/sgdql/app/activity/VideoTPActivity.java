/*
 * Casts the first picked video as soon as the screen opens and offers play/pause and stop for it.
 * Once media has been cleared, the play button casts the same path again; otherwise it toggles
 * playing. Every action ends with show, which reads the device's media and playing fields to
 * display stopped, playing or paused along with the path.
 */
package com.quamedex.sgdql.app.activity;

import android.widget.TextView;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quexin.pickmedialib.MediaModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;

import standin.CastDevice;

/**
 * Casts the picked video ("MODEL_LIST"); play/pause and stop control the device.
 */
public class VideoTPActivity extends BaseActivity {
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_tp;
    }

    @Override
    protected void init() {
        initTopBar("视频投屏");
        // Only the first item of the picked list is used.
        path = ((ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST")).get(0).getPath();
        CastDevice device = CastDevice.connected();
        device.cast("video", path);
        findViewById(R.id.play).setOnClickListener(v -> {
            if (device.media == null) {
                device.cast("video", path);
            } else {
                device.setPlaying(!device.playing);
            }
            show();
        });
        findViewById(R.id.stop).setOnClickListener(v -> {
            device.stop();
            show();
        });
        show();
    }

    private void show() {
        CastDevice device = CastDevice.connected();
        ((TextView) findViewById(R.id.tv_content)).setText(device.media == null ? "已停止"
                : (device.playing ? "播放中：" : "已暂停：") + path);
    }
}
