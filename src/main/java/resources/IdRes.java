/*
 * Maps names to fixed int identifiers held in public static fields, which are not final, so any
 * code can reassign them. No two fields here share a value, the values rise in declaration order,
 * and the names run roughly alphabetically. Names ending in 1, 2 or _top sit next to their base
 * name with adjacent values.
 */
package resources;

public abstract class IdRes {
    /**
     * ad_banner_landscape, ad_banner_landscape1 and ad_banner_landscape_top are consecutive
     * values, so a new entry placed between them would break the rising order.
     */
    public static int ad_banner_landscape = 0x7f0a004c;
    public static int ad_banner_landscape1 = 0x7f0a004d;
    public static int ad_banner_landscape_top = 0x7f0a004e;
    public static int ad_native_banner = 0x7f0a0058;
    public static int ad_native_banner1 = 0x7f0a0059;

    public static int back_btn = 0x7f0a009d;
    public static int banner_ad_container = 0x7f0a009f;
    public static int banner_ad_container1 = 0x7f0a00a0;
    public static int banner_ad_container_top = 0x7f0a00a1;
    /**
     * The three btnAccept fields differ only by suffix and by one in value, so each must be picked
     * by its exact name.
     */
    public static int btnAccept = 0x7f0a00cf;
    public static int btnAccept1 = 0x7f0a00d0;
    public static int btnAccept2 = 0x7f0a00d1;
    public static int btnCancel = 0x7f0a00d2;
    public static int closeButton = 0x7f0a00f2;
    public static int close_view = 0x7f0a00f5;
    public static int close_view_btn = 0x7f0a00f6;
    public static int custom_ad_container = 0x7f0a011b;
    public static int debugListView = 0x7f0a011f;
    public static int debug_view = 0x7f0a0121;
    public static int editTextValue = 0x7f0a015f;
    public static int h5_game_icon_ad_container = 0x7f0a01f3;
    public static int icon_ad_container = 0x7f0a0226;
    public static int icons_ad_container = 0x7f0a0231;
    public static int imageView = 0x7f0a0236;
    public static int keyTextView = 0x7f0a0263;
    public static int line1 = 0x7f0a0278;
    public static int main_webView = 0x7f0a0288;
    public static int main_webView_layout = 0x7f0a0289;
    public static int mini_h5_container = 0x7f0a0354;
    public static int native_container = 0x7f0a037c;
    public static int native_container_bg = 0x7f0a037d;
    public static int native_container_close_text = 0x7f0a037e;
    public static int native_container_inner = 0x7f0a037f;
    public static int native_container_top = 0x7f0a0380;
    public static int native_int_container = 0x7f0a0385;
    public static int privacyText = 0x7f0a03b5;
    public static int privacyTitle = 0x7f0a03b6;
    public static int privacyTitle2 = 0x7f0a03b7;
    public static int queryButton = 0x7f0a03bf;
    public static int recevie_data = 0x7f0a03d0;
    public static int showDebugView = 0x7f0a0405;
    public static int sol_draggable_log_view = 0x7f0a0417;
    /**
     * sol_main_activity, sol_notice, sol_privacy_policy, sol_privacy_tip and sol_terms_of_service
     * also appear in other classes of this package with different values, so the class qualifier
     * decides which value is read.
     */
    public static int sol_main_activity = 0x7f0a0418;
    public static int sol_notice = 0x7f0a0419;
    public static int sol_privacy_policy = 0x7f0a041a;
    public static int sol_privacy_tip = 0x7f0a041b;
    public static int sol_terms_of_service = 0x7f0a041c;
    public static int textView = 0x7f0a046b;
    public static int titleBg = 0x7f0a0478;
    public static int titleBg2 = 0x7f0a0479;
    public static int tvCustomToast = 0x7f0a0495;
    public static int txtBg = 0x7f0a04a2;
    public static int txtContent = 0x7f0a04a3;
    public static int txtContentScrollView = 0x7f0a04a4;
    public static int txtScrollView = 0x7f0a04a5;
    public static int txtTitle = 0x7f0a04a6;
    public static int valueTextView = 0x7f0a04ad;
    public static int webViewCloseBtn = 0x7f0a04c2;
    public static int webViewLayout = 0x7f0a04c3;
    public static int webViewTop = 0x7f0a04c4;
    public static int webview = 0x7f0a04c6;
    public static int xuanhu_ad_view = 0x7f0a04d5;
}
