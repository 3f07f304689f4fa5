/*
 * Covers the video tabs and the works screen. Recorded works and files in the app's folders fill
 * lists, and picking or tapping an entry must launch the right screen with the right path extra.
 * The helpers create small files whose content is just their own name. Each test reads launched
 * intents in order through next(), so every click that starts a screen has its intent taken before
 * the next one is checked.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.quamedex.sgdql.app.activity.*;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.activity.video.*;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;
import com.quamedex.sgdql.zruhmvlfx.fragment.*;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MediaTest extends AppTest {

    private static File file(String folder, String name) throws Exception {
        File file = new File(folder, name);
        // Writing the name as content is enough for listing and copying, but none of these files
        // is a playable video.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void ta1ListsWorksNewestFirstAndPreviewsOne() throws Exception {
        // Recording old before new means item 0 of the list must be the later record.
        WorkModel.record(file(App.getContext().getSavePath(), "old.mp4").getPath());
        String newest = file(App.getContext().getSavePath(), "new.mp4").getPath();
        WorkModel.record(newest);
        View root = ((Ta1Fragment) tab(4)).requireView();
        assertEquals(newest, ((WorkModel) ((BaseQuickAdapter) ((RecyclerView) root.findViewById(R.id.recycler_my_video)).getAdapter()).getItem(0)).getPath());
        clickItem(root.findViewById(R.id.recycler_my_video), 0);
        Intent intent = next();
        assertEquals(VideoPreviwActivity.class.getName(), screen(intent));
        assertEquals(newest, intent.getStringExtra("url"));
    }

    @Test
    public void ta1PickedVideoOpensCut() throws Exception {
        click(((Ta1Fragment) tab(4)).requireView().findViewById(R.id.qib3));
        File clip = file(App.getContext().getCacheDir().getPath(), "clip.mp4");
        pick(main, clip);
        Intent intent = next();
        assertEquals(CutActivity.class.getName(), screen(intent));
        assertEquals(clip.getPath(), intent.getStringExtra("videoPath"));
    }

    @Test
    public void videoEditToolsPickWithTheirCodesAndWorksPreview() throws Exception {
        String work = file(App.getContext().getSavePath(), "w.mp4").getPath();
        WorkModel.record(work);
        View root = ((VideoEditFragment) tab(5)).requireView();
        File clip = file(App.getContext().getCacheDir().getPath(), "clip.mp4");
        // Array position matches the function list position clicked, so this order must follow the
        // list's order.
        Class<?>[] tools = {CcActivity.class, FilterActivity.class, SplicingVideoActivity.class, CompressActivity.class,
                WatermarkActivity.class, SpeedActivity.class, CutActivity.class, InvertedActivity.class, GifActivity.class};
        for (int code = 0; code < tools.length; code++) {
            clickItem(root.findViewById(R.id.funList), code);
            // Each tool first opens a content picker, and only the pick starts the tool screen
            // itself.
            assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
            pick(main, clip);
            assertEquals(tools[code].getName(), screen(next()));
        }
        // Item 0 is the single work recorded at the start, and it opens with its path in the url
        // extra.
        clickItem(root.findViewById(R.id.recycler_my_video), 0);
        assertEquals(work, next().getStringExtra("url"));
    }

    @Test
    public void tpToolsOpenOnAPickedVideo() throws Exception {
        View root = ((TpFragment) tab(6)).requireView();
        File clip = file(App.getContext().getCacheDir().getPath(), "clip.mp4");
        int[] buttons = {R.id.compressButton, R.id.watermarkButton, R.id.waterRemoveButton};
        Class<?>[] tools = {CompressVidActivity.class, WatermarkActivity.class, WaterRemoveActivity.class,
                CcActivity.class, FilterActivity.class, SplicingVideoActivity.class, CompressActivity.class};
        // Indices 0 to 2 come from the three buttons, and 3 to 6 from function list positions 0 to
        // 3. For example, index 4 clicks position 1, which is FilterActivity.
        for (int i = 0; i < tools.length; i++) {
            if (i < 3) click(root.findViewById(buttons[i]));
            else clickItem(root.findViewById(R.id.funList), i - 3);
            assertEquals(Intent.ACTION_GET_CONTENT, next().getAction());
            pick(main, clip);
            Intent intent = next();
            assertEquals(tools[i].getName(), screen(intent));
            // The first tool, CompressVidActivity, is not checked for videoPath, but every other
            // tool must carry the picked clip's path.
            if (i > 0) assertEquals(clip.getPath(), intent.getStringExtra("videoPath"));
        }
    }

    @Test
    public void ta4ImportCopiesVideosShowsAndPlaysThem() throws Exception {
        Page2Fragment home = tab(0);
        // Clicking button 1 is expected to show pager page 1, whose fragment is fetched from the
        // adapter below.
        clickItem(home.requireView().findViewById(R.id.btnList), 1);
        ViewPager pager = home.requireView().findViewById(R.id.pager);
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).requireView();
        click(root.findViewById(R.id.qib_add));
        // peek leaves the picker request queued so that pick can answer it.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        String cache = App.getContext().getCacheDir().getPath();
        pick(main, file(cache, "a.mp4"), file(cache, "b.mp4"));
        RecyclerView grid = root.findViewById(R.id.rv);
        // Copying finishes off the main thread, so each poll idles the looper until the grid holds
        // both copies.
        waitFor(() -> {
            idle();
            return ((BaseQuickAdapter) grid.getAdapter()).getData().size() == 2;
        });
        assertTrue(new File(App.getContext().getVideoPath(), "a.mp4").exists());
        assertTrue(new File(App.getContext().getVideoPath(), "b.mp4").exists());
        clickItem(grid, 0);
        Intent intent = next();
        assertEquals(VideoPlayer.class.getName(), screen(intent));
        // The player receives the copy in the video folder, not the original in the cache.
        assertTrue(intent.getStringExtra("url").startsWith(App.getContext().getVideoPath()));
    }

    @Test
    public void worksScreenShowsImagesThenVideosAndOpensThem() throws Exception {
        File video = file(App.getContext().getVideoPath(), "v.mp4");
        File image = file(App.getContext().getImagePath(), "i.png");
        click(withText(tabView(4), "我的作品"));
        WorkActivity works = open(WorkActivity.class, next());
        RecyclerView grid = works.findViewById(R.id.recycler_my_video);
        BaseQuickAdapter<MediaModel, ?> adapter = (BaseQuickAdapter<MediaModel, ?>) grid.getAdapter();
        // Images are listed before videos.
        assertEquals(image.getPath(), adapter.getItem(0).getPath());
        assertEquals(video.getPath(), adapter.getItem(1).getPath());
        clickItem(grid, 0);
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Images go to an outside viewer by URI, while videos go to the in-app player with a url
        // extra.
        assertTrue(view.getData().toString().endsWith("/i.png"));
        clickItem(grid, 1);
        assertEquals(video.getPath(), next().getStringExtra("url"));
    }

    @Test
    public void worksScreenWithoutStorageAsksForIt() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting the all-files access op to errored makes the screen treat storage as not
        // granted.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        WorkActivity works = open(WorkActivity.class, new Intent());
        QMUIEmptyView empty = works.findViewById(R.id.empty_view);
        assertTrue(texts(empty).contains("未授予访问存储权限，无法访问作品"));
        clickText(empty, "去授权");
        // The settings screen is started for a result, so the check reads the for-result queue
        // rather than next().
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(works).getNextStartedActivityForResult().intent.getAction());
    }
}
