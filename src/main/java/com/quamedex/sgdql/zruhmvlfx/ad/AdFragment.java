/*
 * Gives fragments the same ad calls as AdActivity. Full-screen interstitial or video ads report
 * back through onAdClosed(). Feed and banner ads are placed in a given container and have no close
 * callback.
 */
package com.quamedex.sgdql.zruhmvlfx.ad;

import android.widget.FrameLayout;

import com.quamedex.sgdql.zruhmvlfx.base.BaseFragment;

import standin.AdStandIn;

/**
 * Shows ads through the ad stand-in; the tab's stored action runs in onAdClosed().
 */
public abstract class AdFragment extends BaseFragment {

    protected void showAd() {
        // requireActivity() throws when the fragment is not attached, so these calls belong to the
        // attached lifetime.
        AdStandIn.showFullScreen(requireActivity(), "interstitial", this::onAdClosed);
    }

    protected void showInterstitialAd() {
        AdStandIn.showFullScreen(requireActivity(), "interstitial", this::onAdClosed);
    }

    protected void showVideoAd() {
        AdStandIn.showFullScreen(requireActivity(), "video", this::onAdClosed);
    }

    protected void showFeedAd(FrameLayout container) {
        AdStandIn.showInContainer(container, "feed");
    }

    protected void showBannerAd(FrameLayout container) {
        AdStandIn.showInContainer(container, "banner");
    }

    protected void onAdClosed() {
    }
}
