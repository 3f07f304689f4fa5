/*
 * Base class for video-processing screens. It reads the source path from the intent and loops a
 * preview in a VideoView. It adds a back button and a confirm button to the top bar; the confirm
 * button requests MANAGE_EXTERNAL_STORAGE before calling the subclass's
 * onStoragePermissionGranted. It builds two kinds of e_2 callbacks for the processing output: one
 * saves the result, optionally closes the screen and notifies a ResultCallback; the other opens
 * the result in VideoPlayer. The first closes progressDialog and the second calls hideLoading, and
 * both move their work to the UI thread first.
 */
package com.quamedex.sgdql.zruhmvlfx.activity.video;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import b.e_2;

import com.quamedex.sgdql.zruhmvlfx.App;
import com.quamedex.sgdql.zruhmvlfx.entity.WorkModel;
import com.quamedex.sgdql.zruhmvlfx.util.FileHelper;
import com.quamedex.sgdql.app.activity.VideoPlayer;
import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.util.PermissionUtils;

import ddiyjypyddwg.com.lqypmm.R;

/**
 * 功能页面基类 - 处理通用的视频处理、返回按钮、权限请求等功能
 */
public abstract class BaseFunActivity extends AdActivity {
    /**
     * Set only by readVideoPathFromIntent when the extra is non-empty; otherwise it keeps its
     * previous value.
     */
    protected String videoPath;
    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog once it
     * has been dismissed.
     */
    protected ProgressDialog progressDialog;

    /**
     * 返回按钮回调
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 右侧完成按钮回调，先请求存储权限
     */
    private void onPermissionClicked(View view) {
        requestStoragePermission();
    }

    /**
     * 存储权限授予回调
     */
    protected abstract void onStoragePermissionGranted();

    /**
     * 创建处理结果回调
     *
     * @param videoPath           视频路径
     * @param shouldFinishOnSuccess 成功后是否关闭页面
     * @param callbacks           额外的回调
     */
    protected e_2 createResultCallback(String videoPath, boolean shouldFinishOnSuccess, ResultCallback... callbacks) {
        // Success and failure work is posted with runOnUiThread, so the dialog, toasts and finish
        // run on the UI thread whichever thread makes the callback; b only prints the progress.
        return new e_2() {
            @Override
            public void b(float progress) {
                System.out.println("progress: " + progress);
            }

            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> handleSuccess(videoPath, callbacks, shouldFinishOnSuccess));
            }

            @Override
            public void a() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> handleFailure(videoPath, callbacks));
            }

            private void handleSuccess(String path, ResultCallback[] callbacks, boolean shouldFinish) {
                dismissProgressDialog();
                MediaUtils.refreshMedia(mContext, path);
                WorkModel.record(path);
                // Only the first of the varargs callbacks is notified; any others are ignored, and
                // an empty array skips notification.
                if (callbacks != null && callbacks.length > 0) {
                    callbacks[0].success();
                }

                // When false, the activity stays open and no toast is shown, leaving any follow-up
                // to callbacks[0].
                if (shouldFinish) {
                    Toast.makeText(mContext, "保存成功~", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            private void handleFailure(String path, ResultCallback[] callbacks) {
                dismissProgressDialog();
                MediaUtils.refreshMedia(mContext, path);
                MediaUtils.refreshMedia(mContext, path);
                // On failure the output file at path is deleted after the media refresh, and the
                // user is asked to pick another video.
                FileHelper.deleteFile(path);
                Toast.makeText(getApplicationContext(),
                        "可能格式不支持或已处理过，请更换视频", Toast.LENGTH_SHORT).show();

                if (callbacks != null && callbacks.length > 0) {
                    callbacks[0].onFailure();
                }
            }
        };
    }

    /**
     * 设置 TopBar 的标题、返回按钮和完成按钮
     */
    protected void setupTopBar(QMUITopBarLayout topBarLayout, String title) {
        topBarLayout.setTitle(title);
        topBarLayout.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        // The confirm button does not save anything itself; it only asks for storage permission,
        // and the subclass continues in onStoragePermissionGranted.
        topBarLayout.addRightImageButton(R.mipmap.ic_complete, R.id.top_bar_right_image)
                .setOnClickListener(this::onPermissionClicked);
    }

    /**
     * 从 Intent 读取视频路径
     *
     * @return 是否成功读取视频路径
     */
    protected boolean readVideoPathFromIntent() {
        String path = getIntent().getStringExtra("videoPath");
        // TextUtils.isEmpty treats both null and "" as missing, and in either case videoPath is
        // left unchanged.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        this.videoPath = path;
        return true;
    }

    /**
     * 创建处理结果回调，成功后播放结果视频
     *
     * @param videoPath 视频路径
     */
    protected e_2 createConvertCallback(String videoPath) {
        return new e_2() {
            @Override
            public void b(float progress) {
                System.out.println("progress: " + progress);
            }

            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> handleSuccess(videoPath));
            }

            @Override
            public void a() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> handleFailure(videoPath));
            }

            private void handleSuccess(String path) {
                hideLoading();
                MediaUtils.refreshMedia(mContext, path);
                WorkModel.record(path);
                // The player title is the text after the last slash. For "/sdcard/out/clip.mp4"
                // the index is 11 and the title is "clip.mp4"; with no slash the index is -1 and
                // the whole path is used.
                int index = path.lastIndexOf("/");
                VideoPlayer.Companion.start(
                        mContext,
                        path.substring(index + 1),
                        path
                );
                // Closes this screen after starting the player, so leaving the player does not
                // return here.
                finish();
            }

            // Failure removes the output from the media store and from disk without showing a
            // toast, unlike the callback from createResultCallback.
            private void handleFailure(String path) {
                hideLoading();
                MediaUtils.removeMedia(mContext, path);
                MediaUtils.deleteMedia(mContext, path);
                FileHelper.removeFile(path);
            }
        };
    }

    /**
     * 循环播放视频
     *
     * @param videoView 视频 View
     * @param videoPath 视频路径
     */
    protected void playVideo(VideoView videoView, String videoPath) {
        videoView.setVideoPath(videoPath);
        // On completion the view seeks back to 0 and starts again, so the preview loops until the
        // view is stopped.
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    /**
     * 关闭进度对话框
     */
    protected void dismissProgressDialog() {
        // A dialog that exists but is not showing is kept, so the next showProgressDialog reuses
        // it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 请求存储权限
     */
    protected void requestStoragePermission() {
        PermissionUtils.request(
                mActivity,
                App.getContext().getString(R.string.permission_storage),
                this::onStoragePermissionGranted,
                "android.permission.MANAGE_EXTERNAL_STORAGE"
        );
    }

    /**
     * 显示处理中的进度对话框
     */
    protected void showProcessingDialog() {
        showProgressDialog("处理中...");
    }

    /**
     * 显示进度对话框
     */
    protected void showProgressDialog(String message) {
        // The message is set only when the dialog is created. While an undismissed dialog exists,
        // a call with a different message still shows the first one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Neither the back key nor a touch outside closes the dialog; it stays until code
            // dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(message);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 结果回调接口
     */
    public interface ResultCallback {
        /**
         * createResultCallback calls at most one of these per result: success after the output is
         * recorded, onFailure after it is deleted.
         */
        void onFailure();

        void success();
    }
}
