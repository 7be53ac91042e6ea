/*
 * Maps names to fixed int identifiers held in public static, non-final fields; the values rise in
 * declaration order, and no two of them are equal.
 */
package resources;

public abstract class LayoutRes {
    public static int activity_webview = 0x7f0d001e;
    public static int sol_ad_loading_activity = 0x7f0d0152;
    public static int sol_alert_dialog = 0x7f0d0153;
    public static int sol_custom_privacy = 0x7f0d0154;
    public static int sol_custom_privacy2 = 0x7f0d0155;
    public static int sol_debug_list_item = 0x7f0d0156;
    public static int sol_debug_list_view = 0x7f0d0157;
    public static int sol_debug_view = 0x7f0d0158;
    /**
     * IdRes declares a sol_main_activity with a different value, so this one must be reached as
     * LayoutRes.sol_main_activity.
     */
    public static int sol_main_activity = 0x7f0d0159;
    public static int sol_mywebview_activity = 0x7f0d015a;
    public static int sol_terms_privacy = 0x7f0d015b;
    public static int toast_custom_common = 0x7f0d0171;
}
