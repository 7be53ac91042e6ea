/*
 * Holds the app's ad layout resource ids in static fields, copied from the generated R class when
 * this class first loads.
 */
package ads.admob.adapter;

import com.evvitra.card.angel.R;

public abstract class AdLayoutIds {
    public static int admob_native_ad_unified = R.layout.admob_native_ad_unified;
    public static int admob_native_advanced = R.layout.admob_native_advanced;

    public static int admob_banner = R.layout.admob_banner;

    public static int admob_native_banner = R.layout.admob_native_banner;
    public static int admob_native_banner_unified = R.layout.admob_native_banner_unified;
}
