/*
 * Shows one switch icon for personalized ad recommendations, kept in step with the AdConfig flag.
 * init() picks the open or closed icon from the stored flag, and each tap on the icon flips the
 * flag and swaps the icon to match.
 */
package com.quamedex.sgdql.app.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quamedex.sgdql.zruhmvlfx.ad.AdActivity;
import com.quamedex.sgdql.zruhmvlfx.ad.AdConfig;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import app.com.lqypmm.R;

public class SetPersonalizedActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_personalized_ad)
    ImageView qibPersonalizedAd;

    @OnClick(R.id.qib_personalized_ad)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_personalized_ad:
                boolean isOpen;
                // The new value is the opposite of the stored one, so the icon set here always
                // shows the state being saved.
                if (AdConfig.isPersonalRecommendOpen()) {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
                    isOpen = false;
                } else {
                    qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
                    isOpen = true;
                }
                AdConfig.setPersonalRecommendOpen(isOpen);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_personalized;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void init() {
        // The title text is white, and the back button uses its own image with the fixed
        // left-image id instead of the default back button.
        topBar.setTitle("设置").setTextColor(Color.WHITE);
        topBar.addLeftImageButton(R.mipmap.feed_black_back, R.id.top_bar_left_image).setOnClickListener(view -> onBackClick(view));

        if (AdConfig.isPersonalRecommendOpen()) {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qibPersonalizedAd.setImageResource(R.mipmap.icon_set_notice_close);
        }
    }
}
