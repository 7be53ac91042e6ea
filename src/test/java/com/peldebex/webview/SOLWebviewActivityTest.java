package com.peldebex.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import resources.IdRes;
import core.SdkTestRunner;

@RunWith(SdkTestRunner.class)
public class SOLWebviewActivityTest {

    @Test
    public void showsThePageAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SOLWebviewActivity.class)
                .putExtra("url", "https://www.example.com/terms.html");
        SOLWebviewActivity activity = Robolectric.buildActivity(SOLWebviewActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(IdRes.webview);
        assertEquals("https://www.example.com/terms.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals(View.GONE, activity.findViewById(IdRes.back_btn).getVisibility());

        activity.findViewById(IdRes.close_view_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLinksLeaveTheWebView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(UrlInterceptor.intercept(activity, "https://www.example.com/help.html"));
        assertTrue(UrlInterceptor.intercept(activity, "market://details?id=com.evvitra.card.angel"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.evvitra.card.angel", opened.getDataString());
    }
}
