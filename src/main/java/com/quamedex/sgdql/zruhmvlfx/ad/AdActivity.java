/*
 * Full-screen interstitial support for activities: showAd() opens one through
 * AdStandIn.showFullScreen and passes onAdClosed() as the callback for subclasses to override.
 */
package com.quamedex.sgdql.zruhmvlfx.ad;

import com.quamedex.sgdql.zruhmvlfx.base.BaseActivity;

import standin.AdStandIn;

/**
 * Shows an ad through the ad stand-in; the screen's stored action runs in onAdClosed().
 */
public abstract class AdActivity extends BaseActivity {

    protected void showAd() {
        AdStandIn.showFullScreen(this, "interstitial", this::onAdClosed);
    }

    protected void onAdClosed() {
    }
}
