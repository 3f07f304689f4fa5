/*
 * Decodes the picked images, stacks them top to bottom into one tall bitmap and saves it as a PNG.
 * Each image is scaled to the first image's width, keeping its aspect ratio, drawn below the
 * previous one and outlined in the colour selected in the strip. splice rebuilds result from
 * scratch on start and on every colour pick, and save writes whatever result holds.
 */
package com.quamedex.sgdql.app.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.sgdql.zruhmvlfx.adapter.FrameColorAdapter;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.util.ColorPalette;
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper;
import com.quexin.pickmedialib.MediaModel;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked images ("MODEL_LIST") joined top to bottom at the first one's width, each framed in
 * the chosen colour; saved as a PNG.
 */
public class SplicingActivity extends BaseActivity {
    private final List<Bitmap> images = new ArrayList<>();
    private FrameColorAdapter colorAdapter;
    private Bitmap result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splicing;
    }

    @Override
    protected void init() {
        initTopBar("拼图");
        for (MediaModel model : (ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST")) {
            Bitmap bitmap = BitmapFactory.decodeFile(model.getPath());
            // Files that fail to decode are skipped, so the first image that decodes sets the
            // width.
            if (bitmap != null) {
                images.add(bitmap);
            }
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorAdapter = new FrameColorAdapter(ColorPalette.getGraffitiColors());
        rv.setAdapter(colorAdapter);
        colorAdapter.setOnItemClickListener((adapter, view, position) -> {
            colorAdapter.selectPosition(position);
            splice();
        });
        findViewById(R.id.save).setOnClickListener(v -> save());
        splice();
    }

    private void splice() {
        // When nothing decoded, result stays null and save shows the error tip.
        if (images.isEmpty()) {
            return;
        }
        int width = images.get(0).getWidth();
        int height = 0;
        for (Bitmap image : images) {
            // Each image's scaled height is rounded; with a width of 1080, a 540x720 image gives
            // 720 * 1080 / 540 = 1440.
            height += Math.round(image.getHeight() * (float) width / image.getWidth());
        }
        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint frame = new Paint();
        frame.setStyle(Paint.Style.STROKE);
        // The border scales with the width, so a width of 1080 gives 18, while narrow images keep
        // at least 2.
        frame.setStrokeWidth(Math.max(2, width / 60f));
        frame.setColor(colorAdapter.getSelectedColor());
        int top = 0;
        for (Bitmap image : images) {
            // Uses the same rounding as the height pass, so the rectangles add up to exactly the
            // bitmap's height with no gap or overflow.
            Rect target = new Rect(0, top, width, top + Math.round(image.getHeight() * (float) width / image.getWidth()));
            canvas.drawBitmap(image, null, target, null);
            // A stroke is centred on the rectangle's edge, so half of it covers the image and the
            // outer half at the bitmap's borders is clipped.
            canvas.drawRect(target, frame);
            top = target.bottom;
        }
        ((ImageView) findViewById(R.id.img)).setImageBitmap(result);
    }

    private void save() {
        if (result == null) {
            showErrorTip("没有可拼接的图片");
            return;
        }
        String path = FileHelper.savePng(result, "splicing");
        if (path == null) {
            showErrorTip("保存失败");
            return;
        }
        showToast("已保存到：" + path);
    }
}
