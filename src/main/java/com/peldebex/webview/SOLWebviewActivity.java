/*
 * Full-screen web page opened from an intent. The "url", "callBackKey", "webViewCanGoBack" and
 * "closeMode" extras choose the page, the callback to dispatch, how back behaves and which button
 * is shown. Navigation requests go to UrlInterceptor first, and downloads are passed to an
 * external viewer. Whenever the screen is left through close or a final back press, AdManager is
 * told the web view is no longer open. hideActivity and showActivity switch the window between
 * invisible pass-through and visible.
 */
package com.peldebex.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import core.AdManager;
import resources.DimenRes;
import resources.IdRes;
import resources.LayoutRes;

public class SOLWebviewActivity extends Activity {
    private static final String INTENT_KEY_URL = "url";
    private static final String INTENT_KEY_CALLBACK_KEY = "callBackKey";

    private String callBackKey;
    private WebView webView;
    private View closeView;
    private Button closeButton;
    private Button backButton;

    /**
     * When false, back always leaves the screen instead of stepping through the page history; the
     * value comes from the "webViewCanGoBack" extra, default true.
     */
    private boolean webViewCanGoBack = true;

    // Downloads are handed to an external viewer.
    private void openUrl(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Only the URL is used; the agent, disposition, MIME type and length are ignored. NEW_TASK
        // starts the viewer in its own task.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void handleBackClick(View v) {
        onBackPressed();
    }

    private void handleCloseClick(View v) {
        // Calls Activity's onBackPressed directly, skipping this class's override, so close leaves
        // at once even when the page has history.
        super.onBackPressed();
        AdManager.getInstance().setWebViewOpen(false);
    }

    // Makes the window invisible and lets touches pass through it.
    public void hideActivity() {
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Alpha 0 hides the content while the window stays in place; FLAG_NOT_TOUCHABLE passes
        // touches to the windows behind it.
        window.getDecorView().setAlpha(0f);
    }

    public void showActivity() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The dim flag is cleared here too, so a shown window never dims what lies behind it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setAlpha(1f);
    }

    @Override
    public void onBackPressed() {
        // Guards against a back press before onCreate has found the web view; the screen simply
        // closes and AdManager is told.
        if (webView == null) {
            super.onBackPressed();
            AdManager.getInstance().setWebViewOpen(false);
            return;
        }
        if (webViewCanGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            AdManager.getInstance().setWebViewOpen(false);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_webview);
        webView = this.findViewById(IdRes.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                final String url = request.getUrl().toString();

                try {
                    // A true result from the interceptor consumes the URL. A thrown error also
                    // returns true, so the page never loads it. Otherwise the default result lets
                    // the WebView load it itself.
                    if (UrlInterceptor.intercept(SOLWebviewActivity.this, url)) {
                        return true;
                    }
                } catch (Throwable e) {
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openUrl(url, userAgent, contentDisposition, mimetype, contentLength);
        });

        Intent intent = getIntent();
        callBackKey = intent.getStringExtra(INTENT_KEY_CALLBACK_KEY);
        // Dispatches the callback stored under this key as the screen opens; a missing or unknown
        // key does nothing.
        CallbackRegistry.invokeCallback(callBackKey);


        webViewCanGoBack = intent.getBooleanExtra("webViewCanGoBack", true);
        closeView = this.findViewById(IdRes.close_view);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getResources().getDimension(DimenRes.close_view_corner_radius));
        // ARGB colour: alpha 0x99 (153 of 255, about 60%) over black, a translucent dark backdrop
        // for the button.
        gradientDrawable.setColor(0x99000000);
        closeView.setBackground(gradientDrawable);

        closeButton = findViewById(IdRes.close_view_btn);
        backButton = findViewById(IdRes.back_btn);
        // closeMode 1 shows the back button, which goes through onBackPressed and history. Any
        // other value, including a missing extra (0), shows the close button, which exits
        // directly.
        int closeMode = intent.getIntExtra("closeMode", 0);
        if (closeMode == 1) {
            backButton.setOnClickListener(this::handleBackClick);
            backButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(this::handleCloseClick);
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        String url = intent.getStringExtra(INTENT_KEY_URL);
        webView.loadUrl(url);
    }
}
