/*
 * Common base for the app's activities: onCreate runs a fixed setup order, and subclasses supply
 * only getLayoutId() and init(). It also owns at most one loading dialog at a time. It offers
 * short toasts and error tips, with the tips drawn by BaseFragment.showTip.
 */
package com.quamedex.sgdql.zruhmvlfx.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.quamedex.sgdql.zruhmvlfx.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the layout, binds the views, registers with EventBus when the class has @Subscribe methods,
 * then calls init().
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Two names each for the activity and its context, all pointing at this.
     */
    protected BaseActivity mActivity;
    protected BaseActivity activity;
    protected Context mContext;
    protected Context context;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = activity = this;
        mContext = context = this;
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        // Registration comes before init() so that events posted during init reach this activity.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (BaseFragment.subscribes(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // Only activities that registered in onCreate are unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismissing here keeps an open loading dialog from outliving its window.
        hideLoading();
        super.onDestroy();
    }

    /** The top bar's title and its back button. */
    protected void initTopBar(String title) {
        // Needs a QMUITopBarLayout with id topBar in the layout.
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    public void showLoading(String message) {
        // Any earlier dialog is closed first, so repeated calls leave a single dialog.
        hideLoading();
        loading = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(message).create();
        loading.show();
    }

    public void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void showErrorTip(String message) {
        // The decor view is used only to schedule the tip's dismissal.
        BaseFragment.showTip(this, getWindow().getDecorView(), message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
