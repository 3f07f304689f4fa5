/*
 * Shows the user's saved images and videos in a two-column grid. It reloads them on every resume,
 * on an UpdateEvent delivered on the main thread, and after storage permission is granted.
 * loadVideos queries images, then videos, through nested MediaUtils callbacks and gives the
 * combined list to the adapter, which init must have created first. A tap stores the item in
 * clickModel and calls showAd; onAdClosed later reads that field, opens the matching preview and
 * clears it. The static accessors let the anonymous callbacks reach the private members.
 */
package com.quamedex.sgdql.app.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.i0;

import cc.shinichi.library.a;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.quamedex.sgdql.zruhmvlfx.adapter.MyVideoAdapter;
import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.UpdateEvent;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaModel;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.util.PermissionUtils;

import ddiyjypyddwg.com.lqypmm.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Grid of saved images and videos. A tap stores the item and calls showAd; the item itself is
 * opened later in onAdClosed.
 */
public final class WorkActivity extends AdActivity {
    /**
     * Lazily created map from a view id to the view found for it, filled by getCachedView.
     */
    private HashMap viewCache;
    /**
     * Item tapped most recently, held until onAdClosed opens it; null when nothing is waiting to
     * be opened.
     */
    private MediaModel clickModel;
    private MyVideoAdapter adapter;

    /**
     * Throws through Intrinsics when init has not yet created the adapter, so the following throw
     * null is never reached and callers never receive null.
     */
    public static final MyVideoAdapter getAdapter(WorkActivity activity) {
        MyVideoAdapter adapter = activity.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    public static final MediaModel getClickModel(WorkActivity activity) {
        return activity.clickModel;
    }

    public static final BaseActivity getActivity(WorkActivity activity) {
        return activity.mActivity;
    }

    public static final Context getContext(WorkActivity activity) {
        return activity.mContext;
    }

    public static final void reloadVideos(WorkActivity activity) {
        activity.loadVideos();
    }

    public static final void setClickModel(WorkActivity activity, MediaModel model) {
        activity.clickModel = model;
    }

    /**
     * Only calls showAd; the stored item is opened later, when the ad closes, in onAdClosed.
     */
    public static final void openClickedItem(WorkActivity activity) {
        activity.showAd();
    }

    /**
     * Images are always added before videos, so they come first in the grid. Each load hands the
     * adapter one new list, which replaces its previous contents.
     */
    private final void loadVideos() {
        BaseActivity baseActivity = this.mActivity;
        App app = App.getContext();
        Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
        MediaUtils.queryImages(baseActivity, app.getImagePath(), new MediaUtils.Callback() {
            @Override
            public final void onResult(ArrayList<MediaModel> list) {
                // A new list is made for each load and captured by the inner callback, so each
                // load keeps its own list.
                final ArrayList allItems = new ArrayList();
                allItems.addAll(list);
                BaseActivity activity = WorkActivity.getActivity(WorkActivity.this);
                App app = App.getContext();
                Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
                MediaUtils.queryVideos(activity, app.getVideoPath(), false, new MediaUtils.Callback() {
                    @Override
                    public final void onResult(ArrayList<MediaModel> list) {
                        allItems.addAll(list);
                        WorkActivity.getAdapter(WorkActivity.this).setNewInstance(allItems);
                        // With 3 images and 2 videos the count is 5 and the empty view is hidden;
                        // with 0 items the adapter shows the empty_view layout instead.
                        if (WorkActivity.getAdapter(WorkActivity.this).getItemCount() > 0) {
                            ((QMUIEmptyView) WorkActivity.this.getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.empty_view)).hide();
                        } else {
                            WorkActivity.getAdapter(WorkActivity.this).setEmptyView(R.layout.empty_view);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Opens the clicked item: type 2 in the video preview, anything else in the image preview.
     */
    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        ((QMUITopBarLayout) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.top_bar)).post(new Runnable() {
            // Posted to the top bar, so the item opens on the UI thread after
            // super.onAdClosed has returned.
            @Override
            public final void run() {
                // clickModel is null when the ad closes without a preceding tap; nothing opens
                // then, and the field is simply reset below.
                if (WorkActivity.getClickModel(WorkActivity.this) != null) {
                    MediaModel clickModel = WorkActivity.getClickModel(WorkActivity.this);
                    Intrinsics.checkNotNull(clickModel);
                    if (clickModel.getType() != 2) {
                        a preview = a.J.a();
                        BaseActivity baseActivity = WorkActivity.getActivity(WorkActivity.this);
                        Intrinsics.checkNotNullExpressionValue(baseActivity, "mActivity");
                        // The activity and the item's path are set on the preview builder before N
                        // is called on it.
                        preview.J(baseActivity);
                        String path = clickModel.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "clickModel!!.path");
                        preview.K(path);
                        preview.L(true);
                        preview.M(false);
                        preview.N();
                    } else {
                        VideoPreviwActivity.Companion companion = VideoPreviwActivity.Companion;

                        Context mContext = WorkActivity.getContext(WorkActivity.this);
                        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                        String path = clickModel.getPath();
                        Intrinsics.checkNotNullExpressionValue(path, "clickModel!!.path");
                        companion.start(mContext, path);
                    }
                }
                // Cleared after every closed ad, so a later ad close cannot reopen the same item.
                WorkActivity.setClickModel(WorkActivity.this, null);
            }
        });
    }

    /**
     * A null result from findViewById is stored but not reused: a cached null reads the same as a
     * miss, so the next call searches again.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.top_bar)).setTitle("我的作品");
        ((QMUITopBarLayout) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WorkActivity.this.finish();
            }
        });
        // Created here with an empty list; getAdapter and loadVideos depend on this field, so this
        // must run before any load.
        this.adapter = new MyVideoAdapter(new ArrayList());
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                WorkActivity workActivity = WorkActivity.this;
                WorkActivity.setClickModel(workActivity, WorkActivity.getAdapter(workActivity).getItem(position));
                WorkActivity.openClickedItem(WorkActivity.this);
            }
        });
        RecyclerView recyclerView = (RecyclerView) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.recycler_my_video);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_my_video");
        // Two columns, matching the span count 2 given to GridSpaceItemDecoration, with two 15 dp
        // spacings converted to pixels for the current screen.
        recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(this.mContext, 15), QMUIDisplayHelper.dp2px(this.mContext, 15)));
        recyclerView.setAdapter(getAdapter(this));
        // Loads at once when either storage permission passes the i0.f check. Otherwise the empty
        // view shows a button that requests MANAGE_EXTERNAL_STORAGE and reloads once it is
        // granted.
        if (i0.f(this.mContext, "android.permission.MANAGE_EXTERNAL_STORAGE") || i0.f(this.mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            loadVideos();
            return;
        }
        ((QMUIEmptyView) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.empty_view)).show(false, "未授予访问存储权限，无法访问作品", "", "去授权", new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PermissionUtils.request(WorkActivity.this, "获取作品", new PermissionUtils.Callback() {
                    @Override
                    public final void onGranted() {
                        WorkActivity.reloadVideos(WorkActivity.this);
                    }
                }, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes items saved while the activity was in the background
        // appear when it returns.
        loadVideos();
    }

    /**
     * EventBus calls this on the main thread; the reload itself is delayed 500 ms through the top
     * bar's handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateVideo(UpdateEvent updateEvent) {
        ((QMUITopBarLayout) getCachedView(com.quamedex.sgdql.zruhmvlfx.R.id.top_bar)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                WorkActivity.reloadVideos(WorkActivity.this);
            }
        }, 500);
    }
}
