/*
 * Loads two 30-item lists from CollectRepository: one for the selected category and one fixed to
 * 惊悚. It also loads five banner entries of the 动画 type. Category button clicks change the queried
 * type and reload both lists. Search and scan clicks set pendingAction, while item and banner
 * clicks set selectedItem. Lists reload on init, on every resume and on each RefreshEvent.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.app.activity.ScangActivity;
import com.quamedex.sgdql.app.activity.SearchActivity;
import com.quamedex.sgdql.app.activity.VideoPlayer;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.Article1Adapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.Article3Adapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.CheckAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.ImageTitleAdapter;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.RefreshEvent;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab with a banner, category buttons, a horizontal list and a vertical list. Clicks store a
 * pending selection and show an interstitial; onAdClosed runs it through handlePendingAction after the ad closes.
 */
public class ArticleFragment extends AdFragment {


    @BindView(R.id.rv)
    RecyclerView rv, rv1, funList;

    @BindView(R.id.qib1)
    ImageView qib1;

    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.indicator)
    DrawableIndicator indicator;

    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;

    private Article1Adapter articleAdapter;
    private Article3Adapter horizontalAdapter;
    private CheckAdapter funAdapter;
    /**
     * The type queried for the vertical list; it starts as 战争, the type mapped to category button
     * 0.
     */
    private String category = "战争";
    private List<DataModel> articleList, thrillerList;

    private String[] categories = {
            "热门",
            "动作",
            "悬疑",
            "动画",
            "爱情",
    };

    private DataModel selectedItem;//点击选中项
    /**
     * 1 opens a title search with keyword, 2 opens the scanner, and -1 means nothing is queued.
     */
    private int pendingAction = -1;//点击模式
    private String keyword;//搜索关键词

    private void onSearchClick(View v) {
        // keyword is kept in a field because the search runs later, from handlePendingAction.
        keyword = search.getText().toString();//获取搜索内容
        QMUIKeyboardHelper.hideKeyboard(search);//隐藏软键盘

        // An empty search shows a toast and skips the ad, so no search is queued.
        if(TextUtils.isEmpty(keyword)) {
            showToast("未输入关键词");
        } else {
            pendingAction = 1;
            showInterstitialAd();
        }
    }

    private void onFunClick(BaseQuickAdapter adapter, View view, int position) {
        funAdapter.selectPosition(position);
        // Button 0 is labelled 热门 but queries 战争; the others query their own label. Positions
        // outside 0 to 4 leave category unchanged but still reload the lists.
        switch (position) {//切换分类
            case 0://热门
                category = "战争";
                break;
            case 1://动作
                category = "动作";
                break;
            case 2://悬疑
                category = "悬疑";
                break;
            case 3://动画
                category = "动画";
                break;
            case 4://爱情
                category = "爱情";
                break;
        }
        reloadLists();
    }

    private void onHorizontalClick(BaseQuickAdapter adapter, View view, int position) {
        // The item opens only after the interstitial closes, through handlePendingAction.
        selectedItem = horizontalAdapter.getItem(position);
        showInterstitialAd();
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = articleAdapter.getItem(position);
        showInterstitialAd();
    }

    private void applyLists() {
        // Called on the main thread after loadLists has set both fields, so both adapters swap
        // from the same load.
        articleAdapter.setNewInstance(articleList);
        horizontalAdapter.setNewInstance(thrillerList);
    }

    private void loadLists() {
        //加载数据列表
        articleList = CollectRepository.queryByType(category).subList(0, 30);
        thrillerList = CollectRepository.queryByType("惊悚").subList(0,30);

        // loadLists already runs from a posted main-thread message, so runOnUiThread runs
        // applyLists at once.
        activity.runOnUiThread(()->applyLists());
    }

    private void reloadLists() {
        // Posting through funList moves loading out of the current call, such as a click handler,
        // while staying on the main thread.
        funList.post(()->loadLists());
    }

    private void handlePendingAction(){
        // A selected item wins over pendingAction: opening the player skips any queued search or
        // scan.
        if(selectedItem != null) {
            VideoPlayer.Companion.start(activity, selectedItem.title, selectedItem.movieContentType);
        }else if (pendingAction != -1) {
            switch (pendingAction) {//处理点击事件
                case 1://搜索列表
                    SearchActivity.startByTitle(context, keyword, 5);
                    break;
                case 2://扫描
                    startActivity(new Intent(context, ScangActivity.class));
                    break;
            }
        }
        // Only selectedItem is cleared; pendingAction keeps its last value until another click
        // sets it.
        selectedItem = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        reloadLists();
    }


    private void onScanClick(View v) {
        pendingAction = 2;
        showInterstitialAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void init() {
        qib1.setOnClickListener(this::onScanClick);//扫描跳转
        qibSearch.setOnClickListener(this::onSearchClick);//内容搜索

        //轮播
        banner.setAdapter(new ImageTitleAdapter(CollectRepository.queryByType("动画").subList(30,35)));
        // The banner shows repository entries 30 to 34 of the 动画 type and advances every 4000 ms.
        banner.setLoopTime(4000);
        banner.setIndicator(indicator, false);
        banner.setBannerGalleryEffect(13, 9);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {/*轮播点击*/
                // The cast holds because the banner adapter was built from a DataModel list.
                selectedItem = (DataModel) data;
                showInterstitialAd();
            }
        });

        // Five columns fit the five category labels in one row.
        funList.setLayoutManager(new GridLayoutManager(context, 5));
        funAdapter = new CheckAdapter(Arrays.asList(categories));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this::onFunClick);

        //横向推荐列表
        rv1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new Article3Adapter();
        rv1.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener(this::onHorizontalClick);

        rv.setLayoutManager(new LinearLayoutManager(context));

        articleAdapter = new Article1Adapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onArticleClick);

        // First load; onResume loads again each time the fragment resumes.
        reloadLists();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadLists();
    }

    @Override
    protected void onAdClosed() {
        // Posted so navigation runs after the ad's close callback returns.
        rv.post(this::handlePendingAction);
    }

}
