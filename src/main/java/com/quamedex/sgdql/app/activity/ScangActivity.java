/*
 * Lists the collected entries from CollectRepository, lets the user toggle an entry's collected
 * state, and opens an entry's detail page after an ad. The list is reloaded through refreshList()
 * on start, on resume, after each toggle and on a RefreshEvent. Each reload posts to the list
 * view, reads the collected entries, then shows them 500 ms later. A tap on an entry only records
 * it in selectedModel and shows an ad; onAdClosed() then opens the detail page for that entry.
 */
package com.quamedex.sgdql.app.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.data.CollectRepository;
import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.quamedex.sgdql.zruhmvlfx.adapter.Article1Adapter;
import com.quamedex.sgdql.zruhmvlfx.entity.DataModel;
import com.quamedex.sgdql.zruhmvlfx.entity.RefreshEvent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScangActivity extends AdActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private Article1Adapter adapter;
    private DataModel selectedModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scang;
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting runs openDetail() on a later pass of the main thread rather than inside the ad
        // callback.
        rv.post(() -> openDetail());
    }

    @Override
    protected void init() {
        topBar.setTitle("收藏");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new Article1Adapter();
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.addChildClickViewIds(R.id.collect);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onCollectClick(adapter1, view, position));
        adapter.setEmptyView(R.layout.empty_layout);

        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    private void openDetail() {
        if (selectedModel != null) {
            Detail2Activity.start(context, selectedModel);
        }
        // Cleared every time, so a later ad close without a new tap opens nothing.
        selectedModel = null;
    }

    private void onBackClick(View view) {
        finish();
    }

    // The detail page is opened from onAdClosed() once the ad is done
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedModel = this.adapter.getItem(position);
        showAd();
    }

    private void onCollectClick(BaseQuickAdapter adapter, View view, int position) {
        // State 1 means collected: a collected entry becomes 0 and any other state becomes 1, then
        // the list is reloaded to show the change.
        if (this.adapter.getItem(position).getState() == 1) {
            CollectRepository.updateState(this.adapter.getItem(position).id, 0);
        } else {
            CollectRepository.updateState(this.adapter.getItem(position).id, 1);
        }
        refreshList();
    }

    private void showList(List list) {
        adapter.setNewInstance(list);
    }

    private void loadCollected() {
        List list = CollectRepository.getCollected();
        // The list is read now and handed to the adapter 500 ms later.
        rv.postDelayed(() -> showList(list), 500);
    }

    private void refreshList() {
        rv.post(() -> loadCollected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshEvent event) {
        refreshList();
    }

}
