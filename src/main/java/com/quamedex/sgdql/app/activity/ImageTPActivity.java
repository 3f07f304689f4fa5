/*
 * Steps through the picked images, casting each one as it is shown and also displaying it locally
 * with its position. index holds the current image and changes only when show accepts a position;
 * prev and next call show with index minus or plus one.
 */
package com.quamedex.sgdql.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quexin.pickmedialib.MediaModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;

import standin.CastDevice;

/**
 * Casts the picked images ("MODEL_LIST") one at a time; previous and next change the one shown.
 */
public class ImageTPActivity extends BaseActivity {
    private ArrayList<MediaModel> images;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_tp;
    }

    @Override
    protected void init() {
        initTopBar("图片投屏");
        images = (ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST");
        findViewById(R.id.prev).setOnClickListener(v -> show(index - 1));
        findViewById(R.id.next).setOnClickListener(v -> show(index + 1));
        show(0);
    }

    private void show(int position) {
        // An out-of-range position keeps the current image and index and shows a toast. For
        // example, next on image 3 of 3 asks for 3 and is refused. An empty list refuses even
        // position 0.
        if (position < 0 || position >= images.size()) {
            showToast(position < 0 ? "已是第一张" : "已是最后一张");
            return;
        }
        index = position;
        String path = images.get(index).getPath();
        CastDevice.connected().cast("image", path);
        Glide.with(this).load(path).into((ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.tv_content)).setText((index + 1) + "/" + images.size());
    }
}
