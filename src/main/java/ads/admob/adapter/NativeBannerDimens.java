/*
 * Holds the native banner height integer resource id in a static field.
 */
package ads.admob.adapter;

import com.evvitra.card.angel.R;

public abstract class NativeBannerDimens {
    public static int lib_native_banner_height = R.integer.lib_native_banner_height;
}
