/*
 * Forwards each scroll change of the web view to one optional callback, passing only the new
 * horizontal and vertical offsets.
 */
package com.peldebex.view.webView;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scroll position to a callback.
 */
public class SOLMyWebView extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public SOLMyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own handling runs first, and nothing is sent while no callback is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int currX, int currY);
    }
}
