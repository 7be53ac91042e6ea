/*
 * Bridges one AdMob native request to a vallaNia native load. It reads the placement id from the
 * server parameters and builds vallaNia options from AdMob's start-muted setting and the mediation
 * extras. When vallaNia loads an ad, it is wrapped in a VallaNiaNativeAdMapper. AdMob's load
 * callback is told of success only once the mapper reports success, and the
 * MediationNativeAdCallback it returns is stored on the mapper. Later click and impression events
 * are forwarded through that stored callback, so they are dropped until it exists. Each step also
 * sends an adapter event report, and exceptions are swallowed throughout.
 */
package com.dravivan.sdk.mediation.admob;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.vallania.sdk.ads.nativead.NativeAdListener;
import com.vallania.sdk.ads.nativead.VideoOptions;
import com.vallania.sdk.base.common.DravivanIds;
import com.vallania.sdk.base.common.VallaNiaAds;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridges one AdMob native request to the vallaNia native loader. The load outcome goes to the
 * AdMob load callback, and later ad events go through the mapper's nativeCallback.
 */
public class NativeAdLoader {

    private static final String TAG = "AdmobAdapter";
    /**
     * Taken from the "parameter" server parameter; it is an empty string when that key is absent,
     * and the empty id is still used for the load.
     */
    private String adPlacementId;
    /**
     * Null until vallaNia delivers an ad and a non-null AdMob callback exists; the click and
     * impression handlers read it to reach AdMob.
     */
    private VallaNiaNativeAdMapper nativeAdMapper;

    private MediationNativeAdConfiguration nativeAdConfiguration;
    /**
     * May be null; every use below checks it first.
     */
    private MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback;

    public NativeAdLoader(MediationNativeAdConfiguration adConfiguration,
                          MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.nativeAdConfiguration = adConfiguration;
        this.callback = callback;
    }

    /**
     * The outer catch swallows any exception raised before the vallaNia load starts, such as a
     * null server parameter bundle, and then AdMob hears neither success nor failure.
     */
    public void loadAd() {
        try {
            final Context context = nativeAdConfiguration.getContext();
            Bundle adapterInfo = nativeAdConfiguration.getServerParameters();
            adPlacementId = adapterInfo.getString("parameter", "");

            // The report has its own try, so a reporting failure cannot stop the load.
            try {
                VallaNiaAds.adapterEventReport("adapter_load", AdmobUtils.getAdTypeDes(4, adPlacementId));
            } catch (Exception ignore) {
            }
            Log.d(TAG, "[AdmobAdapter] loadNative, adPlacementId = " + adPlacementId);

            // Defaults to muted when AdMob supplies no native ad options or no video options;
            // otherwise AdMob's value is copied, e.g. false stays false.
            boolean startMuted = true;
            if (nativeAdConfiguration.getNativeAdOptions() != null && nativeAdConfiguration.getNativeAdOptions().getVideoOptions() != null) {
                startMuted = nativeAdConfiguration.getNativeAdOptions().getVideoOptions().getStartMuted();
            }

            // "source" is put before the extras are merged, so an extra with key "source" replaces
            // "admob".
            Map<String, Object> bundle = new HashMap<>();
            bundle.put("source", "admob");
            bundle.putAll(AdmobUtils.readFromLocalExtra(nativeAdConfiguration.getMediationExtras()));

            // Fully qualified to keep the vallaNia options type apart from AdMob's own
            // NativeAdOptions returned by the configuration.
            com.vallania.sdk.ads.nativead.NativeAdOptions options = new com.vallania.sdk.ads.nativead.NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(startMuted).build())
                    .setExtras(bundle)
                    .build();
            // Fully qualified because this class is itself named NativeAdLoader.
            com.vallania.sdk.ads.nativead.NativeAdLoader adLoader = new com.vallania.sdk.ads.nativead.NativeAdLoader.Builder(adPlacementId)
                    .withNativeAdOptions(options)
                    .withAdListener(new NativeAdListener() {
                        @Override
                        public void onAdLoaded(DravivanIds dravivanIds, @NonNull com.vallania.sdk.ads.nativead.NativeAd nativeAd) {
                            try {
                                Log.d(TAG, "[AdmobAdapter] onAdLoadSuccess, placementId = " + dravivanIds.getUnitId());
                                // With no AdMob callback no mapper is built, so later clicks and
                                // impressions are not forwarded.
                                if (callback != null) {
                                    nativeAdMapper = new VallaNiaNativeAdMapper(context, nativeAd, new VallaNiaNativeAdMapper.Callback() {

                                        @Override
                                        public void onSuccess() {
                                            try {
                                                // The callback AdMob returns here is what the click
                                                // and impression handlers need; before this
                                                // assignment they only log and report.
                                                nativeAdMapper.nativeCallback = callback.onSuccess(nativeAdMapper);
                                                String missingCallbackNote = callback == null ? " admobLoadLister is null" : "";
                                                // The success report is sent only after AdMob has
                                                // accepted the mapper.
                                                VallaNiaAds.adapterEventReport("adapter_load_success", AdmobUtils.getAdTypeDes(4, dravivanIds.getUnitId(), missingCallbackNote));
                                            } catch (Exception ignore) {
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            if (callback != null) {
                                                // Mapper failure reaches AdMob as ComponentError
                                                // 20106, converted by AdmobUtils.
                                                callback.onFailure(AdmobUtils.createAdError(new ComponentError(20106)));
                                            }
                                        }
                                    });

                                }

                            } catch (Exception ignore) {
                                // An exception while building the mapper is reported with the same
                                // error code as a mapper failure.
                                if (callback != null) {
                                    callback.onFailure(AdmobUtils.createAdError(new ComponentError(20106)));
                                }
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(DravivanIds dravivanIds, @NonNull ComponentError error) {
                            try {
                                Log.d(TAG, "[AdmobAdapter] onAdLoadFailed, placementId = " + dravivanIds.getUnitId() + " error = " + error);
                                String missingCallbackNote = callback == null ? " admobLoadLister is null" : "";
                                // The note is empty when the callback exists, so the report then
                                // carries only the error text.
                                VallaNiaAds.adapterEventReport("adapter_load_failed", AdmobUtils.getAdTypeDes(4, dravivanIds.getUnitId(), missingCallbackNote + error));

                                if (callback != null) {
                                    callback.onFailure(AdmobUtils.createAdError(error));
                                }
                            } catch (Exception ignore) {
                            }
                        }

                        @Override
                        public void onAdClicked(DravivanIds dravivanIds) {
                            try {
                                Log.d(TAG, "[AdmobAdapter] onAdClicked, placementId = " + dravivanIds.getUnitId());
                                if (nativeAdMapper != null) {
                                    if (nativeAdMapper.nativeCallback != null) {
                                        // Each click is reported to AdMob first and then also
                                        // signalled as leaving the application, in that order.
                                        nativeAdMapper.nativeCallback.reportAdClicked();
                                        nativeAdMapper.nativeCallback.onAdLeftApplication();
                                    }
                                }

                                // The click report is sent even when no AdMob callback was
                                // available to forward it to.
                                VallaNiaAds.adapterEventReport("adapter_click", AdmobUtils.getAdTypeDes(4, dravivanIds.getUnitId()));
                            } catch (Exception ignore) {
                            }
                        }

                        @Override
                        public void onAdDisplayFailed(DravivanIds dravivanIds, ComponentError error) {
                            try {
                                // Display failures are only logged and reported; nothing is
                                // forwarded to AdMob.
                                Log.d(TAG, "[AdmobAdapter] onAdDisplayFailed, placementId = " + dravivanIds.getUnitId() + " error=" + error.getMessage());
                                VallaNiaAds.adapterEventReport("adapter_show_failed", AdmobUtils.getAdTypeDes(4, dravivanIds.getUnitId(), error.toString()));
                            } catch (Throwable ignored) {
                            }
                        }

                        @Override
                        public void onAdDisplayed(DravivanIds dravivanIds) {
                            try {
                                // An impression reaches AdMob only after the mapper's success step
                                // has stored its callback.
                                if (nativeAdMapper != null) {
                                    if (nativeAdMapper.nativeCallback != null) {
                                        nativeAdMapper.nativeCallback.reportAdImpression();
                                    }
                                }

                                Log.d(TAG, "[AdmobAdapter] onAdDisplayed, placementId = " + dravivanIds.getUnitId());
                                VallaNiaAds.adapterEventReport("adapter_imp", AdmobUtils.getAdTypeDes(4, dravivanIds.getUnitId()));
                            } catch (Throwable ignored) {
                            }
                        }
                    })
                    .build();
            // Starts the load; all outcomes arrive through the listener built above.
            adLoader.loadAd();
        } catch (Exception ignore) {
        }
    }
}
