/*
 * Shows the saved WorkModel rows from LitePal in a three-column grid, along with three action
 * buttons and a feed ad. Each button or grid tap records what to do, in pendingAction or
 * selectedWork, and then calls showAd. onAdClosed posts launchPendingAction, which opens the
 * recorded screen, the media picker or a preview, and then clears both values. The picker launcher
 * is registered in onAttach, and a picked video goes on to CutActivity. The list reloads in init
 * and again on every onResume.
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
import com.quamedex.sgdql.app.activity.DrawActivity;
import com.quamedex.sgdql.app.activity.TpingActivity;
import com.quamedex.sgdql.app.activity.VideoPreviwActivity;
import com.quamedex.sgdql.app.activity.WorkActivity;
import com.quamedex.sgdql.zruhmvlfx.activity.video.CutActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.quamedex.sgdql.zruhmvlfx.adapter.Ta1Adapter;
import com.quamedex.sgdql.zruhmvlfx.decoration.GridSpaceItemDecoration;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import ddiyjypyddwg.com.lqypmm.R;

import java.util.List;

import org.litepal.LitePal;

public class Ta1Fragment extends AdFragment {

    @BindView(R.id.qib1)
    ImageView qib1;
    @BindView(R.id.qib2)
    ImageView qib2;
    @BindView(R.id.qib3)
    ImageView qib3;
    @BindView(R.id.recycler_my_video)
    RecyclerView recyclerMyVideo;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private Ta1Adapter workAdapter;

    private WorkModel selectedWork;
    //待拉起动作
    private int pendingAction = -1;

    private ActivityResultLauncher<PickerMediaParameter> mediaPicker;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ta1;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        recyclerMyVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Three spans, with 15 dp and 16 dp converted to pixels for this screen's density as the
        // spacing.
        recyclerMyVideo.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(mActivity, 15), QMUIDisplayHelper.dp2px(mActivity, 16)));

        workAdapter = new Ta1Adapter();
        recyclerMyVideo.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(this::onWorkItemClick);
        workAdapter.setEmptyView(R.layout.empty_view);

        loadWorks();
        qib1.setOnClickListener(this::onTpingFabClick);
        qib2.setOnClickListener(this::onTpingClick);
        qib3.setOnClickListener(this::onPickMediaClick);
        requireView().findViewById(R.id.tv_works).setOnClickListener(v -> startActivity(new Intent(mActivity, WorkActivity.class)));
    }



    private void onTpingFabClick(View view) {
        pendingAction = 2;
        showAd();
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The Activity Result API requires the launcher to be registered before the fragment is
        // created, so registering here has mediaPicker ready for any later launch.
        mediaPicker = registerForActivityResult(new PickerMediaContract(), this::onPickMediaResult);

    }

    private void onPickMediaClick(View view) {
        // 3 falls to the default branch of launchPendingAction, which passes it to the picker
        // request. onPickMediaResult only acts when data.getRequestCode() is 3.
        pendingAction = 3;
        showAd();
    }

    /**
     * 选择结束回调
     */
    private void onPickMediaResult(PickerMediaResult data) {
        // Only the first picked item is passed on to be cut; if isPicker is false or the code is
        // not 3, nothing happens.
        if (data.isPicker() && data.getRequestCode() == 3) {
            //裁剪视频
            CutActivity.Companion.launch(mActivity, data.getResultData().get(0).getPath());
        }
    }
    private void loadWorks() {
        // Sorting by id descending puts the row with the highest id first.
        List<WorkModel> works = LitePal.order("id desc").find(WorkModel.class);
        Log.d("89757", "loadData: " + works);
        workAdapter.setNewInstance(works);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWorks();
    }


    @Override
    protected void onAdClosed() {
        flFeed.post(this::launchPendingAction);
    }

    /**
     * 拉起待执行的页面或预览选中的作品
     */
    private void launchPendingAction() {
        // A queued action wins over a selected work: if both are set, the action runs and
        // selectedWork is dropped by the reset below.
        if (pendingAction != -1){
            Intent intent;
            switch (pendingAction){
                case 1:
                    intent = new Intent(mActivity, DrawActivity.class);
                    startActivity(intent);
                    break;

                case 2:
                    intent = new Intent(mActivity, TpingActivity.class);
                    startActivity(intent);
                    break;

                default:
                    // Example: after onPickMediaClick, pendingAction 3 reaches here, so the picker
                    // asks for a video with request code 3, which onPickMediaResult then accepts.
                    PickerMediaParameter p = new PickerMediaParameter();
                    p.video();
                    p.requestCode(pendingAction);
                    mediaPicker.launch(p);
                    break;
            }

        }else if (selectedWork!=null){
            VideoPreviwActivity.Companion.start(mActivity, selectedWork.getPath());
        }
        // Both values are cleared on every pass, so a later ad close does not repeat the same
        // launch.
        selectedWork=null;
        pendingAction = -1;
    }

    /**
     * 选中作品用于预览
     *
     */
    private void onWorkItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // pendingAction is left as it is, so the preview opens only if no action is still queued
        // when the ad closes.
        selectedWork= workAdapter.getItem(position);
        showAd();
    }

    private void onTpingClick(View view) {
        pendingAction = 2;
        showAd();
    }
}
