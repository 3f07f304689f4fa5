/*
 * Lists songs of a chosen category plus a short ktv list from CollectRepository, plays previews
 * with one MediaPlayer, and downloads a song after an ad. A category tap sets currentCategory and
 * reloads both lists on a background thread, which then hands them to the adapters on the UI
 * thread. A download tap stores selectedModel and asks for storage permission. Once permission is
 * granted an ad is shown, and only when that ad closes does downloadSelected start the Downloader.
 * Previews share the mediaPlayer field, guarded by the fragment's monitor. They are stopped on
 * pause, on StopAudioEvent and before each new preview.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.Manifest;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quexin.pickmedialib.util.PermissionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.util.DownloadCallback;
import com.quamedex.sgdql.zruhmvlfx.util.Downloader;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.CheckAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.Music1Adapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.MusicAdapter;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.StopAudioEvent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ddiyjypyddwg.com.lqypmm.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Zd3Fragment extends AdFragment {

    /**
     * Holds the feed ad and is also the view for error tips and for posting the download after an
     * ad; all four views are assigned by Zd3Fragment_ViewBinding.
     */
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    private CheckAdapter checkAdapter;
    private MusicAdapter musicAdapter;
    private Music1Adapter music1Adapter;
    /**
     * Query type passed to CollectRepository; it starts as the type for position 0, so the first
     * load matches the first label.
     */
    private String currentCategory = "翻唱";
    /**
     * Labels shown in funList; onCategorySelected maps their positions to query types, so reorder
     * both together.
     */
    private String[] categories = {"热门", "热歌", "粤语", "欢快", "国风", "经典"};
    /**
     * Song waiting for download; set on a download tap, then read and cleared after the ad closes.
     */
    private DataModel selectedModel;
    private boolean downloadCancelled = false;
    /**
     * Replaced as a whole by loadData on a worker thread, then handed to the adapters on the UI
     * thread.
     */
    private List<DataModel> hotList = new ArrayList<>();
    private List<DataModel> ktvList = new ArrayList<>();

    private void downloadMusic(String title, String content) {
        Toast.makeText(activity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        // On success the saved path is shown in a dialog unless downloadCancelled is set; on
        // failure a tip appears on flFeed.
        Downloader.INSTANCE.download(activity, content, title, new DownloadCallback() {

            @Override
            public void onSuccess(String path) {
                if (!downloadCancelled) {
                    new QMUIDialog
                            .MessageDialogBuilder(activity)
                            .setMessage("下载完成，下载路径：" + path)
                            .addAction("OK", (dialog, i) -> dialog.dismiss())

                            .show();
                }
            }

            @Override
            public void onFailure() {
                showErrorTip(flFeed, "下载失败");
            }
        });
    }

    /**
     * Consumes selectedModel so that a later onAdClosed call cannot download the same song again.
     */
    private void downloadSelected() {
        if (selectedModel != null) {
            downloadMusic(selectedModel.title, selectedModel.content);
        }
        selectedModel = null;
    }

    private void onCategorySelected(BaseQuickAdapter adapter, View v, int i) {
        // Highlights the tapped label before the reload.
        checkAdapter.selectPosition(i);
        // Positions outside 0–5 leave currentCategory unchanged, yet the reload below still runs.
        switch (i) {
            case 0:
                currentCategory = "翻唱";
                break;
            case 1:
                currentCategory = "伤感";
                break;
            case 2:
                currentCategory = "粤语";
                break;
            case 3:
                currentCategory = "欢快";
                break;
            case 4:
                currentCategory = "国风";
                break;
            case 5:
                currentCategory = "经典老歌";
                break;
        }
        loadDataAsync();
    }

    /**
     * Only shows the ad. The download runs later from onAdClosed through downloadSelected, which
     * reads selectedModel.
     */
    private void onMusicPermissionGranted() {
        showAd();
    }

    private void onMusicItemChildClick(BaseQuickAdapter adapter, View v, int i) {
        selectedModel = musicAdapter.getItem(i);
        // selectedModel is set before the request, so it is ready when the ad later closes and
        // downloadSelected reads it.
        PermissionUtils.request(activity, App.getContext().getString(R.string.permission_storage), () -> onMusicPermissionGranted(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void onKtvPermissionGranted() {
        showAd();
    }

    private void onMusic1ItemChildClick(BaseQuickAdapter adapter, View v, int i) {
        selectedModel = music1Adapter.getItem(i);
        PermissionUtils.request(activity, App.getContext().getString(R.string.permission_storage), () -> onKtvPermissionGranted(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void updateAdapters() {
        musicAdapter.setNewInstance(hotList);
        music1Adapter.setNewInstance(ktvList);
    }

    private void loadData() {
        // Precondition: the category query returns at least 21 rows and the ktv query at least 4,
        // since subList(0, n) throws IndexOutOfBoundsException otherwise.
        hotList = CollectRepository.queryByType(currentCategory).subList(0, 21);
        ktvList = CollectRepository.queryByType("ktv").subList(0, 4);
        // Adapter updates must run on the UI thread, so the new lists are handed over there.
        activity.runOnUiThread(() -> updateAdapters());
    }

    private void loadDataAsync() {
        new Thread(() -> loadData()).start();
    }

    /**
     * Shared by playUrl and stopPlayer; every replacement and release happens under the fragment's
     * monitor.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private void playUrl(String url) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Releases the previous player before creating a new one, so only one preview
                // sounds at a time. The lock keeps two quick taps from both releasing the same
                // player and each creating one.
                synchronized (Zd3Fragment.this) {
                    stopPlayer();
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(url);//网络路径的文件
                        mediaPlayer.prepareAsync();//此时开始加载音频文件
                    } catch (IOException e) {
                        e.printStackTrace();
                        activity.runOnUiThread(() -> showErrorTip(flFeed, "播放失败"));
                    }
                    // Set after prepareAsync; once loading finishes it starts playback and hides
                    // the loading indicator.
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mediaPlayer.start();
                            hideLoading();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Synchronized on the same monitor as playUrl's block, so the call from inside that block
     * re-enters the lock. The field still points at the released player, so a later call reaches
     * isPlaying on it; the catch absorbs the IllegalStateException this can raise.
     */
    private synchronized void stopPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zd3;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        // Six columns for the six labels, so all categories fit in one row.
        funList.setLayoutManager(new GridLayoutManager(context, 6));
        checkAdapter = new CheckAdapter(Arrays.asList(categories));
        funList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener((adapter, v, i) -> onCategorySelected(adapter, v, i));

        rv.setLayoutManager(new LinearLayoutManager(context));
        musicAdapter = new MusicAdapter();
        rv.setAdapter(musicAdapter);
        // A null model means stop without starting a new preview; otherwise the old preview stops
        // before the new URL loads.
        musicAdapter.setPlayListener(new MusicAdapter.PlayListener() {
            @Override
            public void onPlay(DataModel model) {
                if (model != null) {
                    stopPlayer();
                    playUrl(model.content);
                } else {
                    stopPlayer();
                }
            }
        });
        // Only taps on the R.id.load child start the download flow, not taps on the row itself.
        musicAdapter.addChildClickViewIds(R.id.load);
        musicAdapter.setOnItemChildClickListener((adapter, v, i) -> onMusicItemChildClick(adapter, v, i));

        rv1.setLayoutManager(new GridLayoutManager(context, 2));
        // 8 dp is converted to pixels for both spacing arguments of the two-column grid.
        rv1.addItemDecoration(new GridSpaceItemDecoration(2, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 8)));
        music1Adapter = new Music1Adapter();
        rv1.setAdapter(music1Adapter);

        music1Adapter.setPlayListener(new Music1Adapter.PlayListener() {
            @Override
            public void onPlay(DataModel model) {
                if (model != null) {
                    stopPlayer();
                    playUrl(model.content);
                } else {
                    stopPlayer();
                }
            }
        });
        music1Adapter.addChildClickViewIds(R.id.load);
        music1Adapter.setOnItemChildClickListener((adapter, v, i) -> onMusic1ItemChildClick(adapter, v, i));
        // The first load uses the initial currentCategory.
        loadDataAsync();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Silences the preview when the fragment leaves the foreground.
        stopPlayer();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting runs the download later on the UI queue, after the ad-close handling returns;
        // downloadSelected then clears selectedModel.
        flFeed.post(() -> downloadSelected());
    }

    /**
     * EventBus delivers this on the main thread, so any poster of StopAudioEvent can silence the
     * preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopPlayer();
    }

}
