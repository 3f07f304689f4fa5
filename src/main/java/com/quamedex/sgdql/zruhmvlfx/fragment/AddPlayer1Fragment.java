/*
 * Screen with a five-icon category grid, a list of 30 repository items (indices 70 to 99), and a
 * media picker whose results are copied into the app's save folder. Category and item clicks only
 * record the choice and show an interstitial. onAdClosed then opens the player or a category
 * search from that stored state and clears it. initData fills the list and, with storage
 * permission, reloads saved media; it runs on init, on reload and on each RefreshEvent delivered
 * on the main thread.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import c.d.a.i0;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper;
import com.quamedex.sgdql.app.activity.SearchActivity;
import com.quamedex.sgdql.app.activity.VideoPlayer;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.ArticleHor1Adapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.BtnAdapter;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.RefreshEvent;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaResult;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddPlayer1Fragment extends AdFragment {


    @BindView(R.id.rv)
    RecyclerView rv, typeRv;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;


    private BtnAdapter typeAdapter;
    private ArticleHor1Adapter articleAdapter;
    private List<DataModel> items;

    private Integer[] typeIcons = {
            R.mipmap.dz1_3,
            R.mipmap.dz1_4,
            R.mipmap.dz1_5,
            R.mipmap.dz1_6,
            R.mipmap.dz1_7,

    };

    /**
     * Checked first in onAdClosed; the value 1 opens a title search with keyword.
     */
    private int mode = -1;//点击模式
    private String keyword;//搜索关键词
    /**
     * -1 means no category was chosen; otherwise it holds the grid position passed to
     * SearchActivity.startByType.
     */
    private int selectedTypeIndex = -1;//热门分类模块
    private DataModel selectedItem;//列表视频

    private void updateArticles() {
        articleAdapter.setNewInstance(items);
    }

    private void loadItems() {
        // subList(70, 100) needs at least 100 entries and throws IndexOutOfBoundsException
        // otherwise.
        items = CollectRepository.getAll().subList(70, 100);
        // The adapter is filled 500 ms later on the main thread, through the list view's message
        // queue.
        rv.postDelayed(this::updateArticles, 500);
    }

    private void onSavedMediaLoaded(ArrayList media) {
        // Only rebinds the current items; the media list passed in is not read.
        updateArticles();
    }

    private void initData() {
        // Posting moves loading to a later main-thread message instead of running it inside init.
        flFeed.post(this::loadItems);
        // loadSavedMedia runs only when either check on the two storage permission names returns true.
        if(i0.f(activity,"android.permission.MANAGE_EXTERNAL_STORAGE")
                ||i0.f(activity,"android.permission.WRITE_EXTERNAL_STORAGE")){
            loadSavedMedia();
        }
    }

    private void loadSavedMedia(){
        // MediaUtils loads media under the app's save path and then calls back onSavedMediaLoaded.
        MediaUtils.loadMedia(activity, App.getInstance().getSavePath(), this::onSavedMediaLoaded);
    }

    private void onTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing opens yet; the index is acted on in onAdClosed.
        selectedTypeIndex = position;
        showInterstitialAd();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = articleAdapter.getItem(position);
        showInterstitialAd();
    }

    private void onPickResult(PickerMediaResult result) {
        // The loading message shows for any accepted result. Files are copied only when result.getRequestCode()
        // is 2.
        if(result.isPicker()) {
            showLoading("视频过大,请稍等...");
            if (result.getRequestCode() == 2) {
                for (MediaModel media : result.getResultData()) {
                    // Each picked file is copied into the save path under its own name, and that
                    // copy's path is then passed to MediaUtils.refreshMedia.
                    FileHelper.copyFile(media.getPath(), App.getInstance().getSavePath()+ "/" +media.getName());
                    MediaUtils.refreshMedia(activity,App.getInstance().getSavePath()+ "/" +media.getName());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_player_add;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);

        typeRv.setLayoutManager(new GridLayoutManager(context, 5));
        typeAdapter = new BtnAdapter(Arrays.asList(typeIcons));
        typeRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(this::onTypeClick);

        rv.setLayoutManager(new LinearLayoutManager(context));

        articleAdapter = new ArticleHor1Adapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onItemClick);

        // AndroidX requires this registration before the fragment starts, which is why it happens
        // in init.
        registerForActivityResult(new PickerMediaContract(), this::onPickResult);
        initData();
    }

    @Override
    protected void onReload() {
        super.onReload();
        initData();
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();

        // Priority runs mode first, then the clicked item, then the category index, and only the
        // first match acts.
        if(mode != -1) {
            if(mode == 1) {//搜索列表
                SearchActivity.startByTitle(context, keyword, 5);
            }
        } else {
            if (selectedItem != null){//点击的是列表
                VideoPlayer.Companion.start(activity, selectedItem.title, selectedItem.movieContentType);
            } else {
                if(selectedTypeIndex != -1) {//按分类搜索
                    SearchActivity.startByType(context,selectedTypeIndex);
                }
            }
        }
        // All three selections are reset so the next ad close does not repeat this navigation.
        selectedTypeIndex = -1;
        mode = -1;
        selectedItem = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent event) {
        initData();
    }

}
