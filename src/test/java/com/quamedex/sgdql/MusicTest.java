/*
 * Checks the music tab's song list, preview playback and download. The first category is expected
 * to load 21 songs, whose first entry matches CollectRepository's first song of that type.
 * Previews run on Robolectric's ShadowMediaPlayer, whose create listener records every player
 * built. Downloads fetch from IcpServer, found through http.host, which stopServer clears
 * afterwards.
 */
package com.quamedex.sgdql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.R;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.fragment.Zd3Fragment;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.IcpServer;

public class MusicTest extends AppTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
        System.clearProperty("http.host");
    }

    private View music() {
        return ((Zd3Fragment) tab(2)).requireView();
    }

    private static BaseQuickAdapter<DataModel, ?> songs(View root) {
        return (BaseQuickAdapter<DataModel, ?>) ((RecyclerView) root.findViewById(R.id.rv)).getAdapter();
    }

    /** Starts the stand-in server with a music folder that holds the first song's file when bytes are given. */
    private void serveFirstSong(byte[] bytes) throws Exception {
        Path folder = Files.createTempDirectory("music");
        // The song's content is its address, and the part after the last slash is the file name
        // the server folder must hold.
        String address = CollectRepository.queryByType("翻唱").get(0).content;
        // With bytes null the folder stays empty, so a request for the song finds no file.
        if (bytes != null) Files.write(folder.resolve(address.substring(address.lastIndexOf('/') + 1)), bytes);
        server = IcpServer.start(0, Paths.get("stubs/standin/icp-records.tsv"), folder);
        System.setProperty("http.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void categoryReloadsTheList() {
        View root = music();
        // Songs load asynchronously, so the test polls until all 21 are present.
        waitFor(() -> songs(root).getData().size() == 21);
        assertEquals("翻唱1", songs(root).getItem(0).title);
        // Category position 5 replaces the main list and fills the second list, rv1, with 4
        // entries.
        clickItem(root.findViewById(R.id.funList), 5);
        waitFor(() -> "经典老歌1".equals(songs(root).getItem(0).title));
        assertEquals(4, ((RecyclerView) root.findViewById(R.id.rv1)).getAdapter().getItemCount());
    }

    @Test
    public void playStartsThePreviewAndTappingAgainOrLeavingStopsIt() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        DataModel first = CollectRepository.queryByType("翻唱").get(0);
        // Registering 60-second media info for the song's address lets the shadow player prepare
        // and start on that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(first.content), new ShadowMediaPlayer.MediaInfo(60000, 0));
        View root = music();
        waitFor(() -> songs(root).getData().size() == 21);
        RecyclerView rv = root.findViewById(R.id.rv);
        View play = item(rv, 0).findViewById(R.id.play);
        click(play);
        // The newest recorded player is the one this tap created.
        waitFor(() -> !players.isEmpty() && shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED);
        MediaPlayer playing = players.get(players.size() - 1);
        click(play);
        // A second tap on the same button releases the player, which the shadow reports as END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        click(play);
        // A third tap must build a new player rather than restart the released one.
        waitFor(() -> players.get(players.size() - 1) != playing && shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED);
        // Switching to another tab must release the running preview.
        main.selectTab(3);
        idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }

    @Test
    public void downloadAsksForPermissionThenSavesTheSong() throws Exception {
        byte[] bytes = "ID3 song bytes".getBytes();
        serveFirstSong(bytes);
        View root = music();
        waitFor(() -> songs(root).getData().size() == 21);
        RecyclerView rv = root.findViewById(R.id.rv);
        click(item(rv, 0).findViewById(R.id.load));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The first download tap only asks for storage permission, and the download starts once
        // the grant is answered.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted in the shadow app first so that later checks pass, then the
        // result callback resumes the download.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> dialog().contains("下载完成"));
        // The dialog text is joined with bars, so the regex keeps what follows the path label up
        // to the next bar.
        String path = dialog().replaceAll(".*下载路径：([^|]*)\\|.*", "$1");
        assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void failedDownloadSaysSo() throws Exception {
        serveFirstSong(null);
        // Granting up front sends the tap straight to the download, which fails on the missing
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View root = music();
        waitFor(() -> songs(root).getData().size() == 21);
        RecyclerView rv = root.findViewById(R.id.rv);
        click(item(rv, 0).findViewById(R.id.load));
        waitFor(() -> dialog().contains("下载失败"));
    }
}
