// Stand-in for the ironSource SDK (com.ironsource.mediationsdk.sdk.BannerSmashListener).
package com.ironsource.mediationsdk.sdk;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface BannerSmashListener {
    void onBannerAdLoaded(View view, FrameLayout.LayoutParams layoutParams);

    void onBannerAdShown();

    void onBannerAdLoadFailed(IronSourceError error);

    void onBannerAdClicked();

    void onBannerAdScreenPresented();

    void onBannerAdScreenDismissed();

    void onBannerAdLeftApplication();

    void onBannerInitSuccess();

    void onBannerInitFailed(IronSourceError error);
}
