/*
 * Drives the drawing and picture-splicing screens through real clicks and touch events, then
 * checks the PNG each one writes. Every test ends in saved. That helper requires the image folder
 * to hold exactly one new file and the WorkModel table to stay empty, so both screens are expected
 * to store pictures without recording a work.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.quamedex.sgdql.app.activity.DrawActivity;
import com.quamedex.sgdql.app.activity.SplicingActivity;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationTest extends AppTest {

    /** The one PNG saved in the image folder, which is no work of the 作品 tab's video list. */
    private static Bitmap saved(String prefix) {
        // listFiles returns null when the folder does not exist, so a save must have created the
        // image folder before this runs.
        File[] files = new File(App.getContext().getImagePath()).listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().startsWith(prefix) && files[0].getName().endsWith(".png"));
        assertTrue(LitePal.findAll(WorkModel.class).isEmpty());
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    private static void stroke(View board, float y) {
        // Each stroke is a down at x 40, then a move and an up at x 200, all at height y, so the
        // pixel at x 120 lies on the drawn line.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 40 : 200, y, 0));
        }
    }

    /** Draws a red line at y 40 and a black one at y 120, optionally undoes, saves, and returns the PNG. */
    private Bitmap draw(boolean undo) {
        click(tabView(7).findViewById(R.id.iv_draw));
        DrawActivity activity = open(DrawActivity.class, next());
        View board = activity.findViewById(R.id.board);
        stroke(board, 40);
        // Picking colour item 0 between the strokes gives the second stroke a different colour
        // from the first: red for the first and black for the second.
        clickItem(activity.findViewById(R.id.rv), 0);
        stroke(board, 120);
        // Undo has to come before save, since the PNG is read only once, from the save.
        if (undo) click(activity.findViewById(R.id.undo));
        click(activity.findViewById(R.id.save));
        return saved("draw");
    }

    @Test
    public void drawingKeepsBothColours() {
        Bitmap png = draw(false);
        assertEquals(Color.RED, png.getPixel(120, 40));
        assertEquals(Color.BLACK, png.getPixel(120, 120));
    }

    @Test
    public void undoRemovesTheLastStroke() {
        Bitmap png = draw(true);
        assertEquals(Color.RED, png.getPixel(120, 40));
        // With the black stroke undone, the white board shows where it was.
        assertEquals(Color.WHITE, png.getPixel(120, 120));
    }

    private static File image(String name, int width, int height) throws Exception {
        File file = new File(App.getContext().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void splicingJoinsThePicturesAtOneWidth() throws Exception {
        click(tabView(7).findViewById(R.id.iv_splicing));
        // Scaled to the first picture's width of 100, a stays 50 high, b (200x100) halves to 50
        // and c (50x100) doubles to 200, giving the 300 asserted below.
        pick(main, image("a.png", 100, 50), image("b.png", 200, 100), image("c.png", 50, 100));
        Intent intent = next();
        assertEquals(SplicingActivity.class.getName(), intent.getComponent().getClassName());
        SplicingActivity splicing = open(SplicingActivity.class, intent);
        click(splicing.findViewById(R.id.save));
        Bitmap png = saved("splicing");
        assertEquals(100, png.getWidth());
        assertEquals(50 + 50 + 200, png.getHeight());
    }
}
