/*
 * Builds the editing tab. It has a feed ad, a three-column grid of saved works read from LitePal
 * newest first, a four-column grid of nine function icons, and three buttons. Each tap stores its
 * target and shows a video ad: pendingAction for the buttons, pendingRequestCode for a function,
 * or selectedWork. The buttons open TpingActivity after the ad. Otherwise handlePendingMedia runs
 * later on the UI thread, and it either launches the media picker with the function's request code
 * or previews the work. onMediaPicked then sends the first picked path to the editor matching that
 * code.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quamedex.sgdql.app.activity.TpingActivity;
import com.quamedex.sgdql.app.activity.VideoPreviwActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.CcActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.CompressActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.CutActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.FilterActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.GifActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.InvertedActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.SpeedActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.SplicingVideoActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.WatermarkActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.FunAdapter;
import com.quamedex.sgdql.zruhmvlfx.adapter.Ta1Adapter;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import video.com.app.R;

import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

/**
 * Editing tab. Taps record a pending action, request code or work and show a video ad;
 * onAdClosed acts on the record.
 */
public class VideoEditFragment extends AdFragment {
    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.recycler_my_video)
    RecyclerView recyclerMyVideo;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * -1 means no function was chosen. Otherwise it holds the tapped function's position, used as
     * the picker request code. onAdClosed does not reset it. onMediaPicked resets it after the
     * picker returns, even when nothing was picked.
     */
    private int pendingRequestCode = -1;
    private int pendingAction = -1;
    private WorkModel selectedWork;
    /**
     * Nine icons, at positions 0 to 8. Each position is the request code that onMediaPicked
     * matches. For example, tapping the third icon gives position 2, which leads to
     * SplicingVideoActivity.
     */
    private Integer[] iconIds = new Integer[]{R.mipmap.dz2_5, R.mipmap.dz2_6, R.mipmap.dz2_7, R.mipmap.dz2_8, R.mipmap.dz2_9, R.mipmap.dz2_10, R.mipmap.dz2_11, R.mipmap.dz2_12, R.mipmap.dz2_13};
    private Ta1Adapter workAdapter;
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    private FunAdapter funAdapter;

    private void onIvClick(View view) {
        pendingAction = 1;
        showVideoAd();
    }

    private void onQib1Click(View view) {
        pendingAction = 2;
        showVideoAd();
    }

    private void onQib2Click(View view) {
        pendingAction = 3;
        showVideoAd();
    }

    private void onMediaPicked(PickerMediaResult mediaPickerResult) {
        if (mediaPickerResult.isPicker()) {
            // Only the first picked path is used. A request code outside 0 to 8 opens no editor.
            switch (mediaPickerResult.getRequestCode()) {
                case 0:
                    CcActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 1:
                    FilterActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 2:
                    SplicingVideoActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 3:
                    CompressActivity.Companion.launch(mActivity, mediaPickerResult.getFirstPath());
                    break;
                case 4:
                    WatermarkActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 5:
                    SpeedActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 6:
                    CutActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 7:
                    InvertedActivity.Companion.launch(mContext, mediaPickerResult.getFirstPath());
                    break;
                case 8:
                    GifActivity.Companion.launch(mActivity, mediaPickerResult.getFirstPath());
                    break;
            }
        }
        pendingRequestCode = -1;
    }

    private void loadWorks() {
        // Queries all works newest first, ordered by descending id. The query runs on the calling
        // thread.
        List<WorkModel> list = LitePal.order("id desc").find(WorkModel.class);
        Log.d("89757", "loadData: " + list);
        workAdapter.setNewInstance(list);
    }

    private void onWorkItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedWork = workAdapter.getItem(position);
        showVideoAd();
    }

    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position becomes pendingRequestCode, and the picker is launched only after the ad
        // closes.
        pendingRequestCode = position;
        showVideoAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_edit;
    }

    // 初始化视图
    @Override
    protected void init() {
        showFeedAd(flFeed);
        // 初始化我的视频列表
        recyclerMyVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three columns, with spacings of 10 dp and 15 dp converted to pixels.
        recyclerMyVideo.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mContext, 10), QMUIDisplayHelper.dp2px(mContext, 15)));
        workAdapter = new Ta1Adapter();
        recyclerMyVideo.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(this::onWorkItemClick);
        workAdapter.setEmptyView(R.layout.empty_view);
        loadWorks();
        // 初始化功能列表
        funList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        funList.addItemDecoration(new GridSpaceItemDecoration(4, QMUIDisplayHelper.dp2px(getContext(), 15), QMUIDisplayHelper.dp2px(getContext(), 15)));
        funAdapter = new FunAdapter(Arrays.asList(iconIds));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this::onFunItemClick);
        // 操作按钮
        iv.setOnClickListener(this::onIvClick);
        qib1.setOnClickListener(this::onQib1Click);
        qib2.setOnClickListener(this::onQib2Click);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registered in onAttach, because the launcher must exist before the fragment is created.
        // handlePendingMedia launches it later.
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), this::onMediaPicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return, so works saved by an editor screen appear in the grid.
        loadWorks();
    }

    @Override
    protected void onAdClosed() {
        // All three button actions open the same TpingActivity.
        switch (pendingAction) {
            case 1:
                startActivity(new Intent(mContext, TpingActivity.class));
                break;
            case 2:
                startActivity(new Intent(mContext, TpingActivity.class));
                break;
            case 3:
                startActivity(new Intent(mContext, TpingActivity.class));
                break;
            default:
                // The work is deferred through flFeed.post, so handlePendingMedia runs after the
                // rest of this method, including the reset of pendingAction.
                flFeed.post(this::handlePendingMedia);
                break;
        }
        pendingAction = -1;
    }

    private void handlePendingMedia() {
        // A chosen function wins over a selected work, so both cannot be acted on after one ad.
        if (pendingRequestCode != -1) {
            switch (pendingRequestCode) {
                case 12:
                    // Request code 12 asks the picker for pictures. Every other code asks for
                    // videos.
                    pickerLauncher.launch(new PickerMediaParameter().picture().requestCode(pendingRequestCode));
                    break;
                default:
                    pickerLauncher.launch(new PickerMediaParameter().video().requestCode(pendingRequestCode));
                    break;
            }
        } else if (selectedWork != null) {
            VideoPreviwActivity.Companion.start(mContext, selectedWork.getPath());
        }
        // selectedWork is cleared here, but pendingRequestCode stays until onMediaPicked handles
        // the picker result.
        selectedWork = null;
    }
}
