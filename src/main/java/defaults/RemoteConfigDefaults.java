package defaults;

import com.evvitra.card.angel.R;

/**
 * The remote config defaults resource (res/xml/remote_config_defaults).
 */
public abstract class RemoteConfigDefaults {

    public static int remote_config_defaults = R.xml.remote_config_defaults;
}
