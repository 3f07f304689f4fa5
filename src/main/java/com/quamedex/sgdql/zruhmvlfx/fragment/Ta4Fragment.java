/*
 * Builds the home tab and routes every tap through a video ad before acting on it. init wires a
 * feed ad, a five-slide banner, a horizontal article list, category chips, a cover flow and a
 * three-column grid of videos from the app video folder. The article list is queried on a worker
 * thread and handed back to the UI thread. The cover flow and local videos load through
 * checkPermissionAndLoad. Taps store their target in pendingAction, selectedModel or
 * selectedPlayerItem, and onAdClosed reads and clears them. Picked videos are copied into the
 * video folder, then a RefreshEvent reloads the grid, the cover flow and the article list.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.d.a.i0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.app.activity.Detail2Activity;
import com.quamedex.sgdql.app.activity.ScangActivity;
import com.quamedex.sgdql.app.activity.SearchActivity;
import com.quamedex.sgdql.app.activity.VideoPlayer;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.Article2Adapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.CFAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.CheckAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.ImageTitleAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.PlayerAdapter;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.RefreshEvent;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper;
import com.quamedex.sgdql.video.view.RecyclerCoverFlow;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import video.com.app.R;

/**
 * Home tab. Each tap records what to open (pendingAction or a selected item) and shows a video ad;
 * onAdClosed then acts on that record and clears it.
 */
public class Ta4Fragment extends AdFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rcf)
    RecyclerCoverFlow rcf;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib_add)
    ImageView qibAdd;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Replaced as a whole by loadAdventureData on a worker thread, then passed to articleAdapter
     * on the UI thread by updateArticleList.
     */
    private List<DataModel> hotList = new ArrayList<>();
    private CheckAdapter checkAdapter;
    private Article2Adapter articleAdapter;
    private List<DataModel> coverList = new ArrayList<>();
    private CFAdapter coverFlowAdapter;
    /**
     * Five chip labels for CheckAdapter. Picking one marks it selected and reloads the article
     * list.
     */
    private String[] categoryNames = new String[]{"热门", "动作", "动漫", "恐怖", "爱情"};
    private PlayerAdapter playerAdapter;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    private String keyword;
    /**
     * -1 means no pending action. 1 is search, 2 is pick videos and 3 is scan. Any other value
     * makes onAdClosed fall back to selectedPlayerItem or selectedModel.
     */
    private int pendingAction = -1;
    private DataModel selectedModel;
    /**
     * When both this and selectedModel are set, onAdClosed checks this one first, so selectedModel
     * is ignored.
     */
    private MediaModel selectedPlayerItem;

    private void onSearchClick(View view) {
        // Kept in a field because onAdClosed passes it to SearchActivity after the ad. Text made
        // only of spaces is not empty, so it still counts as a keyword.
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            // With no keyword, no ad is shown and pendingAction stays unchanged.
            showErrorTip("未输入关键词");
        } else {
            pendingAction = 1;
            showVideoAd();
        }
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        // pendingAction stays -1, so the default branch of onAdClosed opens this item in
        // Detail2Activity.
        selectedModel = articleAdapter.getItem(position);
        showVideoAd();
    }

    private void onArticleChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Flips the collect state: 1 becomes 0, and any other value becomes 1. The list is then
        // reloaded from CollectRepository so the icon matches the stored state.
        if (articleAdapter.getItem(position).getState() == 1) {
            CollectRepository.updateState(articleAdapter.getItem(position).id, 0);
        } else {
            CollectRepository.updateState(articleAdapter.getItem(position).id, 1);
        }
        reloadData();
    }

    private void onCheckItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The chip selection is stored in the adapter, then the article list is queried again.
        checkAdapter.selectPosition(position);
        reloadData();
    }

    private void onCoverItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedModel = coverFlowAdapter.getItem(position);
        showVideoAd();
    }

    private void onScanClick(View view) {
        pendingAction = 3;
        showVideoAd();
    }

    private void onPickMediaClick(View view) {
        pendingAction = 2;
        showVideoAd();
    }

    private void onPlayerItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only items whose type is 2 are played after the ad. Other items are just cleared.
        selectedPlayerItem = playerAdapter.getItem(position);
        showVideoAd();
    }

    private void refreshCoverFlow() {
        coverFlowAdapter.setNewInstance(coverList);
    }

    private void loadActionData() {
        // Keeps positions 5 to 29 (25 items) of the action query. The query must return at least
        // 30 rows, otherwise subList throws IndexOutOfBoundsException. The result is a view backed
        // by the query's list.
        coverList = CollectRepository.queryByType("动作").subList(5, 30);
        // The adapter update is posted to the UI thread through rv, after a 500 ms delay.
        rv.postDelayed(this::refreshCoverFlow, 500);
    }

    private void onLocalVideosLoaded(ArrayList data) {
        // Also runs on the first load, when no loading dialog was shown by onPickResult.
        hideLoading();
        playerAdapter.setNewInstance(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta4;
    }

    // 页面初始化
    @Override
    protected void init() {
        // The feed ad is placed into the flFeed container.
        showFeedAd(flFeed);
        // 搜索按钮点击事件
        qibSearch.setOnClickListener(this::onSearchClick);
        // 初始化轮播图
        List<DataModel> bannerData = CollectRepository.queryByType("动画").subList(5, 10);
        banner.setAdapter(new ImageTitleAdapter(bannerData));
        // Each slide stays for 4000 ms before the banner moves on.
        banner.setLoopTime(4000);
        banner.setIndicator(indicator, false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner hands back the slide's DataModel, which the default branch of
                // onAdClosed opens.
                selectedModel = (DataModel) data;
                showVideoAd();
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        articleAdapter = new Article2Adapter();
        rv1.setAdapter(articleAdapter);
        // 文章列表项点击
        articleAdapter.setOnItemClickListener(this::onArticleClick);

        // Only the view with id collect sends taps to onArticleChildClick. Taps elsewhere on the
        // item go to onArticleClick.
        articleAdapter.addChildClickViewIds(R.id.collect);
        articleAdapter.setOnItemChildClickListener(this::onArticleChildClick);
        // 分类功能列表
        funList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        checkAdapter = new CheckAdapter(Arrays.asList(categoryNames));
        funList.setAdapter(checkAdapter);
        checkAdapter.setOnItemClickListener(this::onCheckItemClick);
        // 封面流初始化
        coverFlowAdapter = new CFAdapter();
        rcf.setAdapter(coverFlowAdapter);
        rcf.set3DItem(true);
        rcf.setLoop();
        rcf.setAlphaItem(true);
        coverFlowAdapter.setOnItemClickListener(this::onCoverItemClick);
        // 刷新文章列表数据
        reloadData();
        qib1.setOnClickListener(this::onScanClick);
        // 导入本地视频
        qibAdd.setOnClickListener(this::onPickMediaClick);
        // 视频列表
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three columns, with spacings of 14 dp and 16 dp converted to pixels. For example, at
        // density 2.0 these are 28 px and 32 px.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 14), QMUIDisplayHelper.dp2px(mContext, 16)));
        playerAdapter = new PlayerAdapter();
        rv.setAdapter(playerAdapter);
        playerAdapter.setOnItemClickListener(this::onPlayerItemClick);
        // Shown while the grid holds no local videos, for example when the storage check fails.
        playerAdapter.setEmptyView(R.layout.empty_view);
        // 检查存储权限并加载本地视频
        checkPermissionAndLoad();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach because registerForActivityResult must be called before the
        // fragment is created. Launching later, from onAdClosed, is allowed.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), this::onPickResult);
    }

    /**
     * Only request code 2, set in onAdClosed, copies files. Each picked video goes
     * into the app video folder under its own name and is then rescanned, on a worker thread so
     * that the loading dialog keeps drawing.
     */
    private void onPickResult(PickerMediaResult pickResult) {
        if (pickResult.isPicker()) {
            showLoading("视频过大,请稍等...");
            // The copies run here so the loading dialog keeps drawing. The EventBus post goes back
            // through rv.
            new Thread(() -> {
                if (pickResult.getRequestCode() == 2) {
                    for (MediaModel media : pickResult.getResultData()) {
                        // The destination is the app video folder plus the source file's name. A
                        // file there with the same name is overwritten or rejected, depending on
                        // FileHelper.
                        FileHelper.copyFile(media.getPath(), App.getInstance().getVideoPath() + "/" + media.getName());
                        // Rescans the new file so that MediaUtils.loadMedia can find it on the
                        // next refresh.
                        MediaUtils.refreshMedia(mActivity, App.getInstance().getVideoPath() + "/" + media.getName());
                    }
                }
                // 500 ms after the copies a RefreshEvent reaches both refresh and refreshData, which
                // reload the video grid, cover flow and article list.
                rv.postDelayed(() -> EventBus.getDefault().post(new RefreshEvent()), 500);
            }).start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the tab, so collect changes made on other screens show in the
        // icons.
        reloadData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        // Repeats both the cover-flow load and the storage check.
        checkPermissionAndLoad();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        switch (pendingAction) {
            case 1:
                SearchActivity.startByTitle(mContext, keyword, 5);
                break;
            case 2:
                PickerMediaParameter parameter = new PickerMediaParameter();
                parameter.video();
                // The picker allows up to nine videos in one pick.
                parameter.max(9);
                // pendingAction is 2 here, so the request code is 2, the only code for which
                // onPickResult copies files.
                parameter.requestCode(pendingAction);
                pickerLauncher.launch(parameter);
                break;
            case 3:
                startActivity(new Intent(mContext, ScangActivity.class));
                break;
            default:
                if (selectedPlayerItem != null) {
                    // Type 2 is the only type played. Other types fall through without opening
                    // anything.
                    if (selectedPlayerItem.getType() == 2) {
                        VideoPlayer.Companion.start(mActivity, selectedPlayerItem.getName(), selectedPlayerItem.getPath());
                    }
                } else if (selectedModel != null) {
                    Detail2Activity.start(mContext, selectedModel);
                }
                break;
        }
        // All three fields are cleared on every close. A later ad with no new tap then reaches the
        // default branch with nothing selected and opens nothing.
        selectedModel = null;
        pendingAction = -1;
        selectedPlayerItem = null;
    }

    private void checkPermissionAndLoad() {
        // The cover flow is posted whether or not the storage check passes, because it reads only
        // from CollectRepository.
        qibAdd.post(this::loadActionData);
        // Local videos load when i0.f returns true for either of the two permission strings.
        if (i0.f(mActivity, "android.permission.MANAGE_EXTERNAL_STORAGE") || i0.f(mActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadLocalMedia();
        }
    }

    private void loadLocalMedia() {
        // Reads the app video folder. The result reaches onLocalVideosLoaded.
        MediaUtils.loadMedia(mActivity, App.getInstance().getVideoPath(), this::onLocalVideosLoaded);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        checkPermissionAndLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        reloadData();
    }

    /**
     * The CollectRepository query runs on a new thread. The adapter update is posted back to the UI
     * thread, since views may only be touched there.
     */
    private void reloadData() {
        new Thread(this::loadAdventureData).start();
    }

    private void loadAdventureData() {
        // Takes the first 25 rows, so the query must return at least 25, or subList throws.
        hotList = CollectRepository.queryByType("冒险").subList(0, 25);
        mActivity.runOnUiThread(this::updateArticleList);
    }

    private void updateArticleList() {
        articleAdapter.setNewInstance(hotList);
    }
}
