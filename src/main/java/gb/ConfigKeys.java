package gb;

import com.evvitra.card.angel.R;

/**
 * Resource ids of the SDK settings kept in res/values/push.xml.
 */
public abstract class ConfigKeys {

    public static int lib_firebase_log_enabled = R.bool.lib_firebase_log_enabled;
}
