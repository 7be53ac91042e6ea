/*
 * Checks SOLWebviewActivity from the "url" extra through to closing. The page is loaded into the
 * WebView with JavaScript on, and the back button starts hidden. Web links load inside the view,
 * while a market: link is sent out as an ACTION_VIEW intent. hideActivity clears the dim behind
 * the window, and the close button finishes the activity.
 */
package com.peldebex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import resources.IdRes;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLWebviewActivityTest {

    @Test
    public void showsThePageSendsAppLinksOutAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SOLWebviewActivity.class)
                .putExtra("url", "https://www.example.com/terms.html");
        SOLWebviewActivity activity = Robolectric.buildActivity(SOLWebviewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(IdRes.webview);
        // The shadow records the last URL loaded, and it must be exactly the extra passed in.
        assertEquals("https://www.example.com/terms.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, activity.findViewById(IdRes.back_btn).getVisibility());

        // web links stay in the view; app links leave it
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A false return lets the WebView load the page itself; true means the client dealt with
        // the link.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.example.com/help.html")));
        assertTrue(client.shouldOverrideUrlLoading(webView, request("market://details?id=com.evvitra.card.angel")));
        // The intent the client started for the market link is taken here, which shows it was sent
        // to the system rather than loaded.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.evvitra.card.angel", opened.getDataString());

        activity.hideActivity();
        // Masking with FLAG_DIM_BEHIND isolates that one bit, and 0 means hideActivity cleared it.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        activity.findViewById(IdRes.close_view_btn).performClick();
        // isFinishing turns true once finish has run, before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    /** A link the page's user follows. */
    private static WebResourceRequest request(String url) {
        // Every value describes a plain user tap: main frame, GET, with a gesture, no redirect and
        // no headers. Only getUrl differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}
