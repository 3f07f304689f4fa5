/*
 * Shows a three-column grid of DataModel entries chosen by the "type" extra: types 0 to 4 are
 * fixed slices of a category or tag query, and type 5 is a search for the "title" extra. Every
 * load goes from loadResults() to refreshResults(), posted on the top bar, and then to
 * showResults(). A load runs on start, on resume, after a collected-state toggle and on a
 * RefreshEvent. Tapping an entry starts the video player with its title and content type; tapping
 * its collect view flips its collected state in CollectRepository.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.quamedex.sgdql.zruhmvlfx.adapter.Article1Adapter;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.RefreshEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private List<DataModel> results = new ArrayList<>();
    private Article1Adapter adapter;

    private int type;
    private String title;

    /**
     * Passes no title, so use it only for types 0 to 4, which never read it.
     */
    public static void startByType(Context context, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The title is stored under "title" and is both the search text and part of the
     * heading for type 5.
     */
    public static void startByTitle(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        // The spacing values are converted from dp to pixels for the screen's density.
        rv.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 16), QMUIDisplayHelper.dp2px(context, 12)));

        title = getIntent().getStringExtra("title");
        // A missing type defaults to -1, which matches no case in refreshResults().
        type = getIntent().getIntExtra("type", -1);

        adapter = new Article1Adapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.addChildClickViewIds(R.id.collect);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onCollectClick(adapter1, view, position));
        adapter.setEmptyView(R.layout.empty_view1);

        loadResults();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadResults();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DataModel model = this.adapter.getItem(position);
        VideoPlayer.Companion.start(activity, model.title, model.movieContentType);
    }

    private void onCollectClick(BaseQuickAdapter adapter, View view, int position) {
        // State 1 means collected: it becomes 0, any other state becomes 1, and the grid is
        // reloaded.
        if (this.adapter.getItem(position).getState() == 1) {
            CollectRepository.updateState(this.adapter.getItem(position).id, 0);
        } else {
            CollectRepository.updateState(this.adapter.getItem(position).id, 1);
        }
        loadResults();
    }

    private void showResults() {
        adapter.setNewInstance(results);
    }

    private void loadResults() {
        topBar.post(() -> refreshResults());
    }

    // Types 0-4 are fixed categories; type 5 shows the search results for the title
    private void refreshResults() {
        // With no matching case the title is left unset and results keeps its previous list, which
        // is empty on the first load, so the empty view shows.
        switch (type) {
            case 0:
                topBar.setTitle("热门");
                // subList(20, 60) keeps indexes 20 to 59, which is 40 entries, and throws
                // IndexOutOfBoundsException if the query returns fewer than 60.
                results = CollectRepository.queryByType("犯罪").subList(20, 60);
                break;
            case 1:
                topBar.setTitle("打斗");
                results = CollectRepository.queryByType("动作").subList(20, 60);
                break;
            case 2:
                topBar.setTitle("动漫");
                results = CollectRepository.queryByType("动画").subList(20, 60);
                break;
            case 3:
                topBar.setTitle("青春");
                // This slice starts at 15, giving 45 entries.
                results = CollectRepository.queryByTag("爱情").subList(15, 60);
                break;
            case 4:
                topBar.setTitle("恐怖");
                results = CollectRepository.queryByType("悬疑").subList(20, 60);
                break;
            case 5:
                topBar.setTitle(title + "的搜索结果");
                results = CollectRepository.search(title);
                break;
        }
        // refreshResults() already runs on the main thread through topBar.post, and runOnUiThread
        // runs the action at once when called there.
        activity.runOnUiThread(() -> showResults());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        loadResults();
    }

}
