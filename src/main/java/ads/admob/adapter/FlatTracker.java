/*
 * Sends a one-time install postback carrying the device advertising id, bundle id and cid. start
 * stores the ids and calls trackInstall, which retries every three seconds until an advertising id
 * is available and then issues a GET on a background thread. A 200 response marks the install as
 * sent in preferences and posts a Flat_gaid event.
 */
package ads.admob.adapter;

import com.peldebex.util.SOLBundle;
import com.peldebex.util.debug.SOLDebug;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.util.PreferenceStore;
import app.util.SdkInfo;
import app.util.StringUtils;
import app.util.TimeUtils;
import cb.EventTrack;
import core.AdManager;

public class FlatTracker {
    /**
     * The advertising id stays empty until trackInstall reads one, and sendTrackingEvent sends
     * nothing while it is empty.
     */
    String gaid = "";
    String bundleId;
    String cid;

    private void sendTrackingEvent(String action) {
        if (StringUtils.isNullOrEmpty(gaid)) return;
        String urlStr = "https://pb.tracker.example/api/tracker/tracking/post_back?gaid=" + gaid + "&bundle=" + bundleId + "&cid=" + cid + "&action=" + action;
        requestUrlAsync(urlStr, action);
    }

    private void requestUrlAsync(String urlStr, String action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection con = null;
                try {
                    AdManager.eventBus().post(EventTrack.SOLFBCrashlytics, "LogNormal", "urlStr=" + urlStr);
                    SOLDebug.LogD("sol_admob", "Flat ", urlStr);
                    con = (HttpURLConnection) new URL(urlStr).openConnection();
                    con.setRequestProperty("Content-Type", "application/json");
                    con.setRequestProperty("Accept", "application/json");
                    con.setRequestProperty("Connection", "keep-alive");
                    // Connect and read each time out after 60 seconds; a timeout ends in the catch
                    // below.
                    con.setConnectTimeout(60 * 1000);
                    con.setRequestMethod("GET");
                    con.setReadTimeout(60 * 1000);
                    con.setUseCaches(false);
                    con.setDoInput(true);

                    // Only HTTP 200 counts as success. Any other code or an exception is logged
                    // and leaves the install flag unset, so the next start tries again.
                    if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = con.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        // drain the response body
                        while (reader.readLine() != null) {
                        }
                        in.close();

                        // Only the install action sets the flag that stops later postbacks.
                        if (action.equals("install")) {
                            PreferenceStore.putBoolean("FlatInstall", true);

                        }

                        SOLBundle solBundle = SOLBundle.obtainWith("value", gaid);
                        solBundle.name = "Flat_gaid";
                        AdManager.eventBus().postBundle(EventTrack.FirebaseEvent, "Flat_gaid", solBundle);
                    } else {
                        SOLDebug.LogE("sol_admob", new Exception("HttpURLConnection not HTTP_OK "));
                    }
                } catch (Exception e) {
                    SOLDebug.LogE("sol_admob", e);
                } finally {
                    // The connection is released whatever the outcome.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            }
        }).start();
    }

    private void trackInstall() {
        gaid = SdkInfo.getAdvertisingId();

        // The advertising id is read before this check, and once the install has been recorded
        // nothing is sent.
        if (PreferenceStore.getBoolean("FlatInstall")) return;
        // With no id yet, the method runs itself again after 3000 ms and keeps retrying with no
        // limit.
        if (StringUtils.isNullOrEmpty(gaid)) {
            TimeUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    trackInstall();
                }
            }, 3000);
        } else {
            sendTrackingEvent("install");
        }
    }

    public void start(String bundle, String cid) {
        bundleId = bundle;
        this.cid = cid;
        trackInstall();
    }
}
