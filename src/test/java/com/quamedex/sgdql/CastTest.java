/*
 * Exercises casting. connect picks a named device from the dialog that tab 8's device button
 * opens. CastDevice's static nearby list and its connected device's name, media and playing fields
 * are what the assertions read. The buttons on tabs 6, 7 and 8 refuse to act without a connection,
 * and otherwise open the image, video and audio cast screens once the picker is answered. The cast
 * screens are also opened directly, with MODEL_LIST extras or behind a registered media provider.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.quamedex.sgdql.app.activity.*;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import standin.CastDevice;

public class CastTest extends AppTest {

    private void connect() {
        click(tabView(8).findViewById(R.id.deviceButton));
        // Works on the dialog that the device button just opened, tapping the row that shows the
        // device name.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "客厅电视");
    }

    private static File file(String name) throws Exception {
        // Each file holds its own name as bytes, so it is not empty; a repeated name such as
        // "b.png" rewrites the same file on every loop.
        File file = new File(App.getContext().getCacheDir(), name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    @Test
    public void deviceButtonConnectsThePickedDevice() {
        connect();
        assertTrue(App.getInstance().connected);
        assertEquals("已连接：客厅电视", toast());
        assertEquals("客厅电视", CastDevice.connected().name);
        // The flag is cleared and nearby emptied so the second press finds no device. finally
        // restores the list because it is static and later tests read it.
        App.getInstance().connected = false;
        List<CastDevice> nearby = new ArrayList<>(CastDevice.nearby);
        CastDevice.nearby.clear();
        try {
            click(tabView(8).findViewById(R.id.deviceButton));
            assertEquals("未发现可投屏设备", toast());
        } finally {
            CastDevice.nearby.addAll(nearby);
        }
    }

    @Test
    public void castButtonsNeedADeviceThenOpenTheirScreens() throws Exception {
        // Each row holds a tab index followed by that tab's image, video and audio button ids; tab
        // 7 uses different view ids for the same three.
        int[][] buttons = {{8, R.id.imageButton, R.id.videoButton, R.id.audioButton},
                {6, R.id.imageButton, R.id.videoButton, R.id.audioButton}, {7, R.id.iv_image, R.id.iv_video, R.id.iv_audio}};
        for (int[] tab : buttons) {
            click(tabView(tab[0]).findViewById(tab[1]));
            // Every tab is tried before connect, so each one must refuse on its own.
            assertTrue(toast().contains("请先连接设备"));
        }
        connect();
        File image = file("a.png"), video = file("v.mp4");
        for (int[] tab : buttons) {
            View root = tabView(tab[0]);
            click(root.findViewById(tab[1]));
            // Two images are picked, but only the first must reach the device. The image screen is
            // then opened from the intent that main started after the pick.
            pick(main, image, file("b.png"));
            open(ImageTPActivity.class, next());
            assertEquals(image.getPath(), CastDevice.connected().media);
            click(root.findViewById(tab[2]));
            pick(main, video);
            open(VideoTPActivity.class, next());
            assertEquals(video.getPath(), CastDevice.connected().media);
            assertTrue(CastDevice.connected().playing);
            click(root.findViewById(tab[3]));
            // Audio starts its screen with no picker, so only the started class is checked.
            assertEquals(AudioTPActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void castScreensControlTheDevice() throws Exception {
        connect();
        ArrayList<MediaModel> images = new ArrayList<>(List.of(new MediaModel(file("1.png").getPath(), 1), new MediaModel(file("2.png").getPath(), 1)));
        ImageTPActivity imageTp = open(ImageTPActivity.class, new Intent().putExtra("MODEL_LIST", images));
        click(imageTp.findViewById(R.id.next));
        assertEquals(images.get(1).getPath(), CastDevice.connected().media);
        click(imageTp.findViewById(R.id.next));
        // At the last of two images, next shows a toast; prev steps back to the first.
        assertEquals("已是最后一张", toast());
        click(imageTp.findViewById(R.id.prev));
        assertEquals(images.get(0).getPath(), CastDevice.connected().media);

        ArrayList<MediaModel> video = new ArrayList<>(List.of(new MediaModel(file("v.mp4").getPath(), 2)));
        VideoTPActivity videoTp = open(VideoTPActivity.class, new Intent().putExtra("MODEL_LIST", video));
        click(videoTp.findViewById(R.id.play));
        // play toggles, so the first press pauses and the second resumes; stop then clears the
        // device's media.
        assertFalse(CastDevice.connected().playing);
        click(videoTp.findViewById(R.id.play));
        assertTrue(CastDevice.connected().playing);
        click(videoTp.findViewById(R.id.stop));
        assertNull(CastDevice.connected().media);

        // The provider answers every query under "media" with one row whose two values follow the
        // requested columns. For the path assertion to hold, the screen must ask for exactly two
        // columns with the path second.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
                MatrixCursor cursor = new MatrixCursor(columns);
                cursor.addRow(new Object[]{"夜曲", "/music/夜曲.mp3"});
                return cursor;
            }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues v) { return null; }
            public int delete(Uri uri, String s, String[] a) { return 0; }
            public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        });
        AudioTPActivity audio = open(AudioTPActivity.class, new Intent());
        clickItem(audio.findViewById(R.id.rv), 0);
        assertEquals("/music/夜曲.mp3", CastDevice.connected().media);

        WebInputActivity web = open(WebInputActivity.class, new Intent());
        EditText url = web.findViewById(R.id.search);
        click(web.findViewById(R.id.save));
        // Empty input and a malformed address each bring up a dialog. Only a well-formed address
        // reaches the device.
        assertTrue(dialog().contains("请输入网址"));
        url.setText("不是网址");
        click(web.findViewById(R.id.save));
        assertTrue(dialog().contains("网址格式不正确"));
        url.setText("https://example.com/a");
        click(web.findViewById(R.id.save));
        assertEquals("https://example.com/a", CastDevice.connected().media);

        TpingActivity tping = open(TpingActivity.class, new Intent());
        // TpingActivity shows the device name and its media, and the not-casting text after stop.
        assertTrue(texts(tping.findViewById(R.id.tv_content)).contains("客厅电视：https://example.com/a"));
        click(tping.findViewById(R.id.stop));
        assertTrue(texts(tping.findViewById(R.id.tv_content)).contains("未在投屏"));
    }

    @Test
    public void worksAndEditTabsOpenTheCastScreen() {
        // Pairs of tab index and button id, and each button must start TpingActivity.
        int[][] buttons = {{4, R.id.qib1}, {4, R.id.qib2}, {5, R.id.iv}, {5, R.id.qib1}, {5, R.id.qib2}};
        for (int[] button : buttons) {
            click(tabView(button[0]).findViewById(button[1]));
            assertEquals(TpingActivity.class.getName(), next().getComponent().getClassName());
        }
    }
}
