package ua;

import com.evvitra.card.angel.R;

/**
 * Layout ids of the AppLovin native ad views; non-final like the view ids.
 */
public abstract class NativeAdLayouts {
    public static int native_custom_ad_view = R.layout.native_custom_ad_view;
    public static int native_banner = R.layout.native_banner;
}
