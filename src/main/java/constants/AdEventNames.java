/*
 * Holds only public string constants, grouped by the part of the SDK that uses them. Nothing here
 * reads, sends or checks them. Each value is the text the receiving side must match, and the field
 * name matters only inside Java code. Several groups mix event names with keys, so a value's role
 * comes from the call that passes it, not from its group.
 */
package constants;

/**
 * The names the SDK layer shares: the game's message names, JSON and preference keys, and event
 * names.
 */
public abstract class AdEventNames {
    // Unity method names (SOLPushMessageToUnity)
    public static final String ENTER_FOREGROUND = "EnterForeground";
    /**
     * These are compile-time constants, so each class that uses them carries the value inlined and
     * must be rebuilt when a value here changes.
     */
    public static final String LOGIN_DATA = "LoginData";
    public static final String VIDEO_AD_REWARD = "OnVideoAdReward";
    public static final String PERMISSIONS_FINISH = "PermissionsFinish";
    public static final String AD_INFO = "OnAdInfo";
    public static final String LIST = "OnList";
    public static final String PAY_LIST = "OnPayList";
    public static final String PAY_DATA = "OnPayData";
    public static final String PAY_EVENT = "OnPayEvent";
    public static final String NOTIFICATION_DATA = "OnNotificationData";
    public static final String DEEP_LINK = "OnDeepLink";

    // the game's requests and JSON keys (SOLJniService)
    public static final String PRIVACY_SUBSCRIBE = "subscribe";
    public static final String PRIVACY_POLICY = "privacy";
    public static final String KEY_SHUSHU_TRACK = "shushu_track";
    public static final String KEY_TRACK_TYPE = "track_type";
    public static final String KEY_TIMER_NAME = "timer_name";
    public static final String LEVEL_EVENT = "level_end";
    /**
     * The value includes the braces, so a match on it must look for the full {ecpm} text.
     */
    public static final String ECPM_PLACEHOLDER = "{ecpm}";

    // ad limits (SOLAdManager)
    public static final String KEY_TAG_ID = "tag_id";
    public static final String KEY_PLACE_ID = "place_id";
    /**
     * AdManager.pauseLifecycle reads this preference key with a default of 0 and writes back the
     * old total plus the milliseconds since the last start or resume.
     */
    public static final String KEY_PLAY_TIME = "sol_play_time";
    public static final String KEY_GAME_COUNT = "#{game_count}";
    public static final String KEY_ROUND_COUNT = "#{round_count}";
    public static final String KEY_STAGE = "#{stage}";
    public static final String KEY_AD_PLATFORM_DATA = "ad_platform_data";

    // ad analytics
    public static final String INIT_SUCCESS = "init_success";
    public static final String AD_EVENT = "sol_ad_event";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_AD_TYPE = "ad_type";
    public static final String KEY_AD_SOURCE = "ad_source";
    public static final String KEY_AD_UNIT_ID = "ad_unit_id";
    public static final String KEY_AD_NETWORK = "ad_network";
    public static final String KEY_DURATION = "duration";

    // splash and notice (remote config keys)
    public static final String NOTICE_CONFIG = "notice_config";
    public static final String NOTICE_CONFIRM_TEXT = "confirm_text";
    public static final String NOTICE_CANCEL_TEXT = "cancel_text";
    public static final String NOTICE_FORCE_UPDATE = "force_update";
    public static final String SPLASH_TIMEOUT = "splash_timeout";

    // push
    public static final String PARAM_NAME = "sol_fcm";
    public static final String FCM_MESSAGE_RECEIVED = "message_received";
    /**
     * Same text as PARAM_NAME but a separate constant, so changing one leaves the other as it is.
     */
    public static final String PUSH_DATA_KEY = "sol_fcm";
    public static final String PUSH_DATA_VALUE = "push_click";

    // store, update and revenue
    public static final String APP_UPDATE_CONFIG = "app_update_config";
    public static final String UPDATE_FLEXIBLE = "flexible";
    public static final String OPEN_STORE_SUCCESS = "open_store_success";
    public static final String OPEN_STORE_FAILED = "open_store_failed";
    public static final String INSTALL_DATA = "install_data";
    public static final String ADJUST_AD_REVENUE = "adjust_ad_revenue";
    public static final String AD_REVENUE = "ad_revenue";
    public static final String AD_IMP = "ad_imp";
    public static final String AD_REVENUE_TOTAL = "ad_revenue_total";
    public static final String admobParamName = "admob_param";

    // consent (GoogleConsentManager writes, FirebaseAdapter.reportCmpPopups reads)
    public static final String CMP_FORM_RESULT = "cmp_pop_show";
    public static final String CMP_CONSENT_STATUS = "cmp_pop_status";
    public static final String CMP_FLOW = "cmp_pop_source";
    public static final String CMP_FLOW_COUNT = "cmp_pop_count";
}
