package app.ads.adapter;

import android.content.Context;

import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Maps an Ad Manager native ad's assets onto the mediated native ad AdMob renders.
 */
public class NativeAdMapper extends UnifiedNativeAdMapper {

    public NativeAdMapper(Context context, NativeAd ad) {
        setHeadline(ad.getHeadline());
        setBody(ad.getBody());
        setCallToAction(ad.getCallToAction());
        setIcon(ad.getIcon());
    }
}
