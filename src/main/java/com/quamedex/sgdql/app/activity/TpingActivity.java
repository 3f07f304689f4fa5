/*
 * Shows the connected cast device's state and stops it on request. show reads
 * CastDevice.connected() on each call and picks one of three texts: no device, device with no
 * media, or the media name with a marker while it is playing. The stop button refreshes the text
 * right after stopping.
 */
package com.quamedex.sgdql.app.activity;

import android.widget.TextView;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import ddiyjypyddwg.com.lqypmm.R;

import standin.CastDevice;

/**
 * What the connected device shows now, and a button that stops it.
 */
public class TpingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tping;
    }

    @Override
    protected void init() {
        initTopBar("投屏");
        findViewById(R.id.stop).setOnClickListener(v -> {
            // Stop is skipped when nothing is connected, but the text still refreshes.
            if (CastDevice.connected() != null) {
                CastDevice.connected().stop();
            }
            show();
        });
        show();
    }

    private void show() {
        CastDevice device = CastDevice.connected();
        String text;
        if (device == null) {
            text = "未连接设备";
        } else if (device.media == null) {
            text = device.name + "：未在投屏";
        } else {
            text = device.name + "：" + device.media + (device.playing ? "（播放中）" : "");
        }
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
