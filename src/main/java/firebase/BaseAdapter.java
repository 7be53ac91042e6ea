package firebase;

import com.peldebex.ad.data.SOLAdInfo;
import com.peldebex.adapter.AdapterBase;
import com.peldebex.util.SOLBundle;

import core.AdManager;

import callbacks.AdapterCallback;

import remoteconfig.RemoteConfigInit;

/**
 * Base of the analytics and remote-config adapter: holds the start callback that receives the
 * remote config values, the timeout in seconds, and the analytics calls the adapter answers.
 */
public abstract class BaseAdapter extends AdapterBase
{
    protected static AdapterCallback callback;
    protected int timeout;
    protected boolean initialized;

    /**
     * Reads the keys of the defaults resource; once timeout seconds have passed for remote values
     * to arrive, their current values go to the start callback.
     */
    protected void sendDefaultsAfterTimeout(int defaultsRes)
    {
        AdManager.getInstance().postDelayed(() -> {
            if (callback != null)
                callback.onList(RemoteConfigInit.getList(defaultsRes));
        }, timeout * 1000L);
    }

    public abstract void updateConsent();

    public abstract void logEventName(String eventName);

    public abstract void logEventWithBundle(String eventName, SOLBundle bundle);

    public abstract void setUserProperty(String name, String value);

    public abstract void logAdImpression(SOLAdInfo info);

    public abstract void reportCmpPopups();
}
