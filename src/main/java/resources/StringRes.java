/*
 * Maps names to fixed int identifiers held in public static, non-final fields, with consecutive
 * values in declaration order.
 */
package resources;

public abstract class StringRes {
    public static int sol_ad_Load = 0x7f120208;
    public static int sol_agree = 0x7f120209;
    public static int sol_cancel_title = 0x7f12020a;
    public static int sol_debuger_view = 0x7f12020b;
    public static int sol_location_accept = 0x7f12020c;
    public static int sol_location_notification = 0x7f12020d;
    public static int sol_location_upgrade = 0x7f12020e;
    /**
     * sol_notice, sol_privacy_policy, sol_privacy_tip and sol_terms_of_service share names with
     * IdRes fields but not their values.
     */
    public static int sol_notice = 0x7f12020f;
    public static int sol_privacy_policy = 0x7f120210;
    public static int sol_privacy_tip = 0x7f120211;
    public static int sol_sure_title = 0x7f120212;
    public static int sol_terms_of_service = 0x7f120213;
}
