package com.dravivan.sdk.mediation.admob;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.dravivan.sdk.InitConfiguration;
import com.dravivan.sdk.core.InitCallback;
import com.dravivan.sdk.core.DravivanAds;
import com.vallania.sdk.flow.model.ComponentError;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initializes the vallaNia SDK for the AdMob adapter using the app key from manifest metadata. The
 * flag is static, so the result is shared process-wide.
 */
public class VallaNiaInitManager {

    private static final String TAG = "AdmobAdapter";
    private static final AtomicBoolean initialized = new AtomicBoolean();

    private VallaNiaInitManager() {
    }

    public static VallaNiaInitManager getInstance() {
        return InnerHolder.instance;
    }

    private static class InnerHolder {
        public static final VallaNiaInitManager instance = new VallaNiaInitManager();
    }

    /**
     * Returns null when the package lookup fails, the metadata bundle is absent, or
     * "dravivan_app_key" is not set.
     */
    private String retrieveAppKeyFromMetadata(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                return bundle.getString("dravivan_app_key");
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        return null;
    }

    public void init(final Context context, final InitCallback callback) {
        // The flag is set only on success, so calls made while an init is still pending each start
        // another DravivanAds.init. The callback must be non-null, since every path calls it
        // unchecked.
        if (!initialized.get()) {
            String appKey = retrieveAppKeyFromMetadata(context);
            Log.d(TAG, "[AdmobAdapter] initialize, appKey = " + appKey);

            Map<String, Object> bundle = new HashMap<>();
            bundle.put("source", "admob");
            // A null app key is passed to the configuration unchanged.
            InitConfiguration configuration = new InitConfiguration.Builder()
                    .appKey(appKey)
                    .logEnable(true)
                    .localExtra(bundle)
                    .build();
            DravivanAds.init(configuration, new InitCallback() {
                @Override
                public void onSuccess() {
                    initialized.set(true);
                    Log.d(TAG, "[AdmobAdapter] initialize, onSuccess");
                    callback.onSuccess();
                }

                @Override
                public void onError(ComponentError error) {
                    // Clearing the flag lets the next init call retry.
                    initialized.set(false);
                    Log.d(TAG, "[AdmobAdapter] initialize, error result = " + error.getMessage());
                    callback.onError(error);
                }
            });
        } else {
            // When already initialized, success is reported immediately without calling the SDK.
            callback.onSuccess();
        }
    }
}
