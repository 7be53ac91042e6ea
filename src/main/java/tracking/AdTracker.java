package tracking;

import com.peldebex.ad.data.SOLAdRevenueData;
import com.peldebex.adapter.AdapterBase;

import org.json.JSONObject;

/**
 * An attribution adapter ("sol_singular", "sol_adjust", "sol_appsflyer", "sol_pangle_track") that
 * the ad plugins hand revenue to.
 */
public abstract class AdTracker extends AdapterBase {
    public abstract void trackAdRevenue(SOLAdRevenueData data);

    public abstract void trackEvent(String eventName, JSONObject params);
}
