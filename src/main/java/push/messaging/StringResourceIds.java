package push.messaging;

import com.evvitra.card.angel.R;

/**
 * Mirrors string resource IDs from the app's R class so code in this package can read them
 * through one class.
 */
public abstract class StringResourceIds {

    public static int default_notification_channel_id =
            R.string.default_notification_channel_id;
    public static int default_notification_channel_name =
            R.string.default_notification_channel_name;
    public static int fcm_message = R.string.fcm_message;
    public static int log_token = R.string.log_token;
    public static int msg_subscribe_failed = R.string.msg_subscribe_failed;
    public static int msg_subscribed = R.string.msg_subscribed;
    public static int msg_token_fmt = R.string.msg_token_fmt;
    public static int quickstart_message = R.string.quickstart_message;
    public static int subscribe_to_news = R.string.subscribe_to_news;
}
