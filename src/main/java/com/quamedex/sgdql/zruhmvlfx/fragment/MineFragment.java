/*
 * Shows the settings page: it displays a feed ad, shows and toggles a stored
 * personal-recommendation flag through AdConfig, and opens the feedback, privacy, agreement and
 * provider screens. init runs once the views are bound and sets the notice icon from the flag.
 * After that, viewClick is called by the binding class for five ids and routes each tap by view
 * id. Reading and writing the flag only through AdConfig keeps the icon and the stored setting as
 * one value.
 */
package com.quamedex.sgdql.zruhmvlfx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.sgdql.app.activity.AdviceActivity;
import com.quamedex.sgdql.app.activity.PrivacyActivity;
import com.quamedex.sgdql.app.activity.ProviderActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdConfig;
import com.quamedex.sgdql.zruhmvlfx.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import ddiyjypyddwg.com.lqypmm.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.tv_provider)
    TextView tvProvider;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init() {
        // Picks the open or closed icon from the stored flag, so a freshly created view matches
        // whatever the last toggle stored.
        if (AdConfig.isPersonalRecommendOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        }else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        showFeedAd(flFeed);
    }

    @OnClick(value = {
            R.id.qib_advice,
            R.id.qib_private,
            R.id.qib_user,
            R.id.qib_user_notice,
            R.id.tv_provider
    })
    public void viewClick(View view) {
        // Each case matches one id from the @OnClick list; a view with any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(mActivity, AdviceActivity.class));
                break;
            case R.id.qib_private:
                PrivacyActivity.start(mActivity, 0); // 隐私政策
                break;
            case R.id.qib_user:
                PrivacyActivity.start(mActivity, 1); // 用户协议
                break;
            case R.id.tv_provider:
                // The provider text shown at tap time is passed as the "provider" extra, so
                // ProviderActivity gets whatever tvProvider holds right then.
                startActivity(new Intent(mActivity, ProviderActivity.class).putExtra("provider", tvProvider.getText().toString()));
                break;
            case R.id.qib_user_notice:
                // The icon, the stored flag and the toast change together, so the icon always
                // shows the current setting that init reads back later.
                if (AdConfig.isPersonalRecommendOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdConfig.setPersonalRecommendOpen(false);
                    Toast.makeText(mActivity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdConfig.setPersonalRecommendOpen(true);
                    Toast.makeText(mActivity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
