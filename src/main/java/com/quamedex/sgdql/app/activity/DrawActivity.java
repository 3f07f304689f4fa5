/*
 * A finger drawing board with a colour strip, undo, clear and save to PNG. Board keeps each stroke
 * as one Path and one Paint in two parallel lists of equal length, so onDraw pairs them by index.
 * A stroke's colour is read from the activity's colorAdapter at touch-down, so earlier strokes
 * keep their colours when the selection changes. Saving renders the whole view at its current size
 * into a bitmap.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.sgdql.zruhmvlfx.adapter.GraffitiColorAdapter;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawing board: finger strokes in the chosen colour, undo, clear, and save as a PNG.
 */
public class DrawActivity extends BaseActivity {
    private Board board;
    private GraffitiColorAdapter colorAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_draw;
    }

    @Override
    protected void init() {
        initTopBar("画板");
        board = findViewById(R.id.board);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        colorAdapter = new GraffitiColorAdapter();
        rv.setAdapter(colorAdapter);
        // Picking a colour only changes the adapter's selection; the board reads it on the next
        // touch-down.
        colorAdapter.setOnItemClickListener((adapter, view, position) -> colorAdapter.selectPosition(position));
        findViewById(R.id.undo).setOnClickListener(v -> board.undo());
        findViewById(R.id.clear).setOnClickListener(v -> board.clear());
        findViewById(R.id.save).setOnClickListener(v -> save());
    }

    private void save() {
        // Drawing the view into a bitmap of its laid-out size captures the white background as
        // well as every stroke.
        Bitmap bitmap = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
        board.draw(new Canvas(bitmap));
        String path = FileHelper.savePng(bitmap, "draw");
        // A null path is taken as a failed save and only the error tip is shown.
        if (path == null) {
            showErrorTip("保存失败");
            return;
        }
        showToast("已保存到：" + path);
    }

    /** The board: each stroke keeps its own paint. */
    public static class Board extends View {
        private final List<Path> paths = new ArrayList<>();
        private final List<Paint> paints = new ArrayList<>();

        public Board(Context context, AttributeSet attrs) {
            super(context, attrs);
            setBackgroundColor(Color.WHITE);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Each touch-down starts a new stroke with its own paint: anti-aliased, 12 pixels
            // wide, with round caps.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(12);
                paint.setStrokeCap(Paint.Cap.ROUND);
                // Casts the context to DrawActivity, so the board works only when hosted directly
                // by that activity.
                paint.setColor(((DrawActivity) getContext()).colorAdapter.getSelectedItem());
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                paints.add(paint);
            } else if (!paths.isEmpty()) {
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
        }

        /**
         * Removes the newest path and its paint together, so the two lists stay aligned; does
         * nothing when the board is empty.
         */
        void undo() {
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                paints.remove(paints.size() - 1);
                invalidate();
            }
        }

        void clear() {
            paths.clear();
            paints.clear();
            invalidate();
        }
    }
}
