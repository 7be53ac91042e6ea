package com.peldebex.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Links the web view cannot show itself (market:, mailto:, intent and other app schemes) go to
 * the app that handles them; http and https pages stay in the web view.
 */
public abstract class UrlInterceptor {

    public static boolean intercept(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
        return true;
    }
}
