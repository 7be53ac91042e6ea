// Stand-in for datatowersdk.CyreLioInitializer (the CyreLio / DataTower analytics SDK): starts
// the SDK; the device's id is made once and kept in the SDK's own preferences. Nothing is
// uploaded; the server it is given is kept, and the app id, channel and log settings change nothing.
package datatowersdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CyreLioInitializer {
    public static String serverUrl;

    public static void init(Context app, String appId, String serverUrl, String channel, boolean debug, int logLevel, boolean manualUpload) {
        CyreLioInitializer.serverUrl = serverUrl;
        SharedPreferences prefs = app.getSharedPreferences("cyrelio_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        CyreLioSdk.start(id);
    }
}
