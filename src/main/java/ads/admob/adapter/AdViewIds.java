/*
 * Holds the view ids used by the ad layouts in static fields, read from the generated R class when
 * this class loads. These are the three container views, the children of the full native ad, and a
 * smaller set of children for the native banner.
 */
package ads.admob.adapter;

import com.evvitra.card.angel.R;

public abstract class AdViewIds {
    public static int admoab_native_advanced_view = R.id.admoab_native_advanced_view;
    public static int admob_native_banner_view = R.id.admob_native_banner_view;
    public static int admob_banner_view = R.id.admob_banner_view;

    public static int ad_advertiser = R.id.ad_advertiser;
    public static int ad_app_icon = R.id.ad_app_icon;
    public static int ad_body = R.id.ad_body;
    public static int ad_call_to_action = R.id.ad_call_to_action;
    public static int ad_headline = R.id.ad_headline;
    public static int ad_media = R.id.ad_media;
    public static int ad_price = R.id.ad_price;
    public static int ad_stars = R.id.ad_stars;
    public static int ad_store = R.id.ad_store;

    /**
     * The native banner layout has its own ids for only four children, a subset of the full native
     * ad fields above.
     */
    public static int native_banner_call_to_action = R.id.native_banner_call_to_action;
    public static int native_banner_app_icon = R.id.native_banner_app_icon;
    public static int native_banner_headline = R.id.native_banner_headline;
    public static int native_banner_body = R.id.native_banner_body;
}
