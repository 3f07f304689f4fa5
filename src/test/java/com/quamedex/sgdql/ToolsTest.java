/*
 * Runs each video tool end to end on a real clip made with ffmpeg, then inspects the output's
 * metadata or first-frame statistics. run opens a tool with the clip as videoPath, applies an
 * optional setup and presses the top bar's right button. It then waits for the screen to finish
 * and returns the newest recorded WorkModel path. The bogus-file tests drive the failing branch
 * instead and check that nothing is saved or recorded. ffmpeg must be on the PATH for makeClip and
 * for the second splicing clip.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.quamedex.sgdql.app.activity.CompressVidActivity;
import com.quamedex.sgdql.app.activity.VideoPlayer;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.activity.video.*;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;
import com.quexin.pickmedialib.MediaModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import b.c_2;

public class ToolsTest extends AppTest {
    /** 2 s, 160x120, fading in from black to white, with a tone. */
    private static final String CLIP = new File("target/clips/fade.mp4").getAbsolutePath();

    @BeforeClass
    public static void makeClip() throws Exception {
        new File(CLIP).getParentFile().mkdirs();
        // The fade covers frames 0 to 20 at 10 frames a second, the whole 2 seconds, so the first
        // frame is black and the last is white. The filter and inverted tests rely on that
        // contrast.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=white:s=160x120:d=2:r=10,fade=in:0:20",
                "-f", "lavfi", "-i", "sine=d=2", "-pix_fmt", "yuv420p", "-shortest", CLIP).inheritIO().start().waitFor());
    }

    private static String probe(String path, String entry) {
        // Only the first line of the trimmed output is returned.
        return c_2.probe("-show_entries", entry, "-of", "default=nw=1:nk=1", path).trim().split("\n")[0];
    }

    /** A picture statistic (YAVG, VAVG...) of the first frame, in the given area. */
    private static double stat(String path, String area, String key) {
        // read_intervals %+#1 reads a single frame, and crop takes width:height or
        // width:height:x:y, so 160:120 covers the whole picture.
        return Double.parseDouble(c_2.probe("-f", "lavfi", "-i", "movie=" + path + ",crop=" + area + ",signalstats",
                "-read_intervals", "%+#1", "-show_entries", "frame_tags=lavfi.signalstats." + key, "-of", "csv=p=0").trim().split("\n")[0]);
    }

    /** Opens the tool on the clip, sets it up, presses complete and returns the saved work. */
    private static String run(Class<? extends Activity> tool, Consumer<Activity> setup) {
        return run(tool, CLIP, setup);
    }

    private static String run(Class<? extends Activity> tool, String clip, Consumer<Activity> setup) {
        Activity activity = open(tool, new Intent().putExtra("videoPath", clip));
        if (setup != null) setup.accept(activity);
        click(activity.findViewById(R.id.top_bar_right_image));
        waitFor(activity::isFinishing);
        List<WorkModel> works = LitePal.findAll(WorkModel.class);
        // The newest work is taken as the last row in the table, so each tool must record its own
        // output last.
        return works.get(works.size() - 1).getPath();
    }

    /** The video view reports the clip prepared, as the platform player would. */
    private static void prepared(Activity activity) {
        MediaPlayer player = new MediaPlayer();
        // The shadow player has no real video, so its size fields are set to the clip's 160x120 by
        // reflection before the video view's stored listener is called.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 160);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 120);
        shadowOf((VideoView) activity.findViewById(R.id.video_view)).getOnPreparedListener().onPrepared(player);
        // Idling runs any work the listener posted before the test continues.
        idle();
    }

    private static Consumer<Activity> choose(int position) {
        // Selects a tool option by list position, such as a size, filter, speed or colour.
        return activity -> clickItem(activity.findViewById(R.id.rv), position);
    }

    @Test
    public void waterRemoveCleansTheBoxAndPlaysTheResult() {
        String out = run(WaterRemoveActivity.class, ToolsTest::prepared);
        Intent player = next();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(out, player.getStringExtra("url"));
        assertTrue(out.startsWith(App.getContext().getSavePath()) && out.endsWith(".mp4"));
        assertEquals("160", probe(out, "stream=width"));
    }

    @Test
    public void waterRemoveTakesTheTypeFromTheFileNameAlone() throws Exception {
        // The file has no extension while its folder name contains a dot, so the output type must
        // come from the file name, not from the full path.
        File plain = new File(App.getContext().getCacheDir(), "v1.0/fade");
        plain.getParentFile().mkdirs();
        Files.copy(new File(CLIP).toPath(), plain.toPath());
        String out = run(WaterRemoveActivity.class, plain.getPath(), ToolsTest::prepared);
        assertEquals(App.getContext().getSavePath(), new File(out).getParent());
        assertTrue(out.endsWith(".mp4"));
    }

    @Test
    public void cropKeepsTheBox() {
        String out = run(CcActivity.class, ToolsTest::prepared);
        int width = Integer.parseInt(probe(out, "stream=width"));
        // A width strictly between 40 and 160 shows the crop cut the picture while keeping a real
        // area.
        assertTrue(width > 40 && width < 160);
    }

    @Test
    public void compressShrinksThePicture() {
        // Option 2 halves the width, from 160 to 80.
        assertEquals("80", probe(run(CompressActivity.class, choose(2)), "stream=width"));
    }

    @Test
    public void cutKeepsTheChosenSecond() {
        String out = run(CutActivity.class, activity -> {
            ((SeekBar) activity.findViewById(R.id.sb_start)).setProgress(5);
            ((SeekBar) activity.findViewById(R.id.sb_end)).setProgress(15);
        });
        // Bar positions 5 and 15 are expected to keep about one second, within 0.15.
        assertEquals(1.0, Double.parseDouble(probe(out, "format=duration")), 0.15);
    }

    @Test
    public void filterNegatesThePicture() {
        // The source's first frame is black, so an average luma above 200 means the filter
        // inverted it.
        assertTrue(stat(run(FilterActivity.class, choose(2)), "160:120", "YAVG") > 200);
    }

    @Test
    public void gifIsAGif() {
        String out = run(GifActivity.class, null);
        assertEquals("保存成功~", toast());
        assertEquals("gif", probe(out, "format=format_name"));
    }

    @Test
    public void invertedStartsWithTheLastFrame() {
        // The source is checked first: its first frame is dark, below 40.
        assertTrue(stat(CLIP, "160:120", "YAVG") < 40);
        assertTrue(stat(run(InvertedActivity.class, null), "160:120", "YAVG") > 200);
    }

    @Test
    public void speedHalvesTheLength() {
        // The 2-second source coming out under 1.3 seconds shows that option 2 roughly doubles the
        // speed.
        assertTrue(Double.parseDouble(probe(run(SpeedActivity.class, choose(2)), "format=duration")) < 1.3);
    }

    @Test
    public void splicingJoinsAVideoOfAnotherSizeAndFrameRateWithItsSound() throws Exception {
        File second = new File("target/clips/second.mp4");
        // The second clip differs from the first in size, frame rate and tone, so the join has to
        // convert it.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=s=320x240:d=2:r=25",
                "-f", "lavfi", "-i", "sine=f=880:d=2", "-pix_fmt", "yuv420p", "-shortest", second.getPath()).inheritIO().start().waitFor());
        String out = run(SplicingVideoActivity.class, activity -> {
            click(activity.findViewById(R.id.pick));
            pick(activity, second);
        });
        // Two 2-second clips give about 4 seconds at the first clip's width of 160, with audio
        // covering nearly all of it.
        assertEquals(4.0, Double.parseDouble(probe(out, "format=duration")), 0.3);
        assertEquals("160", probe(out, "stream=width"));
        assertEquals(3.9, Double.parseDouble(c_2.probe("-select_streams", "a", "-show_entries", "stream=duration", "-of", "csv=p=0", out).trim()), 0.3);
    }

    @Test
    public void watermarkWritesTheTextInTheChosenColour() {
        String out = run(WatermarkActivity.class, activity -> {
            ((EditText) activity.findViewById(R.id.search)).setText("AB");
            choose(2).accept(activity);
        });
        // The crop is 40 by 30 at 20,20. A V peak above 200 there, against under 140 in the
        // source, shows the coloured text was drawn.
        assertTrue(stat(out, "40:30:20:20", "VMAX") > 200);
        assertTrue(stat(CLIP, "40:30:20:20", "VMAX") < 140);
    }

    @Test
    public void compressVidCompressesEachVideoWithItsStatus() throws Exception {
        File copy = new File(App.getContext().getCacheDir(), "copy.mp4");
        Files.copy(new File(CLIP).toPath(), copy.toPath());
        ArrayList<MediaModel> videos = new ArrayList<>(List.of(new MediaModel(CLIP, 2), new MediaModel(copy.getPath(), 2)));
        CompressVidActivity activity = open(CompressVidActivity.class, new Intent().putExtra("MODEL_LIST", videos));
        // Compression runs in the background, so the test waits for both works to be recorded,
        // then idles so the list shows each status.
        waitFor(() -> LitePal.findAll(WorkModel.class).size() == 2);
        idle();
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(texts(item(rv, 1)).contains("压缩完成~"));
        long before = Long.parseLong(probe(CLIP, "format=bit_rate"));
        for (WorkModel work : LitePal.findAll(WorkModel.class)) {
            // Every output's bit rate must be lower than the source's.
            assertTrue(Long.parseLong(probe(work.getPath(), "format=bit_rate")) < before);
        }
    }

    /** The tool opened on a file that is not a video, with complete pressed. */
    private static Activity onBogusFile(Class<? extends Activity> tool) throws Exception {
        File bogus = new File(App.getContext().getCacheDir(), "bogus.mp4");
        // An .mp4 name with text content makes the tool attempt processing and fail.
        Files.write(bogus.toPath(), "not a video".getBytes());
        Activity activity = open(tool, new Intent().putExtra("videoPath", bogus.getPath()));
        click(activity.findViewById(R.id.top_bar_right_image));
        return activity;
    }

    @Test
    public void failingCommandDeletesItsOutputAndSaysSo() throws Exception {
        onBogusFile(GifActivity.class);
        waitFor(() -> "可能格式不支持或已处理过，请更换视频".equals(toast()));
        // The save folder must be empty, so a failing command leaves no partial output behind.
        assertEquals(0, new File(App.getContext().getSavePath()).list().length);
        assertTrue(LitePal.findAll(WorkModel.class).isEmpty());
    }

    @Test
    public void failedConversionHidesTheLoadingAndLeavesNoFile() throws Exception {
        Activity inverted = onBogusFile(InvertedActivity.class);
        // Waits until the loading dialog is hidden, and the screen must stay open after the
        // failure.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(inverted.isFinishing());
        assertEquals(0, new File(App.getContext().getSavePath()).list().length);
        assertTrue(LitePal.findAll(WorkModel.class).isEmpty());
    }
}
