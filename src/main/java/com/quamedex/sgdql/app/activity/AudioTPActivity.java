/*
 * Lists every audio file in the external media store by title, casts the tapped one by its file
 * path through the connected device and shows which one is playing. The query runs once inside
 * init, so the list is a snapshot: files added later appear only when the screen is opened again.
 */
package com.quamedex.sgdql.app.activity;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;
import java.util.List;

import standin.CastDevice;

/**
 * The phone's audio files; a tap casts one.
 */
public class AudioTPActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tp;
    }

    @Override
    protected void init() {
        initTopBar("音频投屏");
        // Each entry is a two-element array: index 0 is the title shown in the row, index 1 is the
        // DATA path handed to cast.
        List<String[]> audios = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA}, null, null, null)) {
            // The null check covers a query that returns no cursor; the loop then ends at once and
            // the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                audios.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        BaseQuickAdapter<String[], BaseViewHolder> adapter = new BaseQuickAdapter<String[], BaseViewHolder>(R.layout.item_check, audios) {
            @Override
            protected void convert(BaseViewHolder holder, String[] item) {
                holder.setText(R.id.title, item[0]);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            CastDevice.connected().cast("audio", audios.get(position)[1]);
            ((TextView) findViewById(R.id.tv_content)).setText("正在投屏：" + audios.get(position)[0]);
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // With no rows this empty layout is shown in place of the list.
        adapter.setEmptyView(R.layout.empty_view);
    }
}
