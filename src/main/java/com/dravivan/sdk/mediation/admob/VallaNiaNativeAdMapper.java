package com.dravivan.sdk.mediation.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.vallania.sdk.ads.nativead.NativeAd;

import java.util.Map;

/**
 * Hands a vallaNia native ad to AdMob. When AdMob shows the ad's views, the ad is registered with
 * them, so its display and clicks reach the loader's listener.
 */
public class VallaNiaNativeAdMapper extends UnifiedNativeAdMapper {

    /**
     * The callback AdMob returned on success; null until then.
     */
    public MediationNativeAdCallback nativeCallback;

    private final NativeAd nativeAd;

    public VallaNiaNativeAdMapper(Context context, NativeAd nativeAd, Callback callback) {
        this.nativeAd = nativeAd;
        // Posted: the loader stores this mapper only after the constructor returns, and its
        // onSuccess reads it.
        SingleThreadExecutor.getInstance().getMainHandler().post(() -> {
            if (nativeAd != null) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        });
    }

    @Override
    public void trackViews(View containerView, Map<String, View> clickableAssetViews,
                           Map<String, View> nonClickableAssetViews) {
        nativeAd.registerView(containerView);
    }

    public interface Callback {
        void onSuccess();

        void onError();
    }
}
