// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdLoader): loads one native ad, answering on
// the main looper with the ad, then the impression and its paid event (none once the ad is destroyed). The stand-in's native ads
// carry no assets: headline, body, call to action and icon are null.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adUnitId = builder.adUnitId;
        nativeAdLoadedListener = builder.nativeAdLoadedListener;
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        LoadAdError error = FullScreenAd.requestError(adUnitId);
        FullScreenAd.post(() -> {
            if (error != null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            LoadedNativeAd ad = new LoadedNativeAd();
            nativeAdLoadedListener.onNativeAdLoaded(ad);
            // This stub reports the impression right after the load, while the SDK records it only
            // once the ad is displayed in a native ad view.
            FullScreenAd.post(() -> {
                if (!ad.destroyed) {
                    if (adListener != null) {
                        adListener.onAdImpression();
                    }
                    AdValue.payImpression(ad.onPaidEventListener);
                }
            });
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        /**
         * The context is ignored here, unlike the SDK's builder, which uses it to load.
         */
        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            // The stand-in's native ads have no video, so the options change nothing.
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    private static final class LoadedNativeAd extends NativeAd {
        private final ResponseInfo responseInfo = new ResponseInfo();
        private boolean destroyed;
        private OnPaidEventListener onPaidEventListener;

        @Override
        public ResponseInfo getResponseInfo() {
            return responseInfo;
        }

        @Override
        public String getHeadline() {
            return null;
        }

        @Override
        public String getBody() {
            return null;
        }

        @Override
        public String getCallToAction() {
            return null;
        }

        @Override
        public Image getIcon() {
            return null;
        }

        @Override
        public void destroy() {
            destroyed = true;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            onPaidEventListener = listener;
        }
    }
}
