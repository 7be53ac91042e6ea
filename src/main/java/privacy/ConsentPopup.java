/*
 * Shows a dimmed full-screen overlay that holds a WebView page and an accept button, reusing one
 * inflated view across calls. show attaches the overlay if needed, sets the title from the action,
 * reloads only when the URL changed, and wires the accept button. Accepting detaches the overlay
 * and calls the listener stored by the latest show.
 */
package privacy;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldebex.util.debug.SOLDebug;
import com.peldebex.view.webView.SOLMyWebView;

import wa.AdCallback;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import app.util.StringUtils;

/**
 * Shows a URL in an in-app WebView overlay and calls the listener's onComplete when the user
 * accepts.
 */
public class ConsentPopup
{
    /**
     * Replaced on every show. The accept handler reads this field at click time, so only the most
     * recent listener is notified.
     */
    private AdCallback listener;
    private SOLMyWebView webView;
    /**
     * The last URL loaded. A repeated show with the same URL keeps the current page and its
     * history instead of reloading.
     */
    private String currentUrl;

    /**
     * Null until the first show creates it, then kept for later calls.
     */
    FrameLayout container;

    public void show(Activity activity, String url, String action, AdCallback listener)
    {
        this.listener = listener;
        try
        {
            // The container is inflated on the first show only; later calls reuse the same view and
            // attach it again after an accept removed it.
            if (container == null)
            {
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = (FrameLayout) inflater.inflate(LayoutRes.sol_custom_privacy2, null);
                // Alpha 140 of 255 dims the activity behind the page to about 55 percent black.
                container.setBackground(new ColorDrawable(Color.argb(140, 0x00, 0x00, 0x00)));
                FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                p.gravity = Gravity.CENTER_HORIZONTAL;
                activity.addContentView(container, p);
            }
            else if (container.getParent() == null)
            {
                activity.addContentView(container, container.getLayoutParams());
            }
            // The title changes only for the actions subscribe or privacy, compared ignoring case.
            // Any other action leaves the text the view already has, including text set by an
            // earlier show.
            TextView title = container.findViewById(IdRes.privacyTitle2);
            if (title != null)
            {
                if (StringUtils.equalsIgnoreCaseDefault(action, "subscribe"))
                {
                    title.setText(StringRes.sol_terms_of_service);
                }
                else if (StringUtils.equalsIgnoreCaseDefault(action, "privacy"))
                {
                    title.setText(StringRes.sol_privacy_policy);
                }
            }

            webView = container.findViewById(IdRes.main_webView);
            webView.setBackgroundColor(Color.WHITE);

            WebSettings settings = webView.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true); // 自适应手机屏幕
            settings.setBuiltInZoomControls(true); // 设置WebView触屏缩放
            settings.setDisplayZoomControls(false);
            settings.setSupportZoom(true);// 设置允许webview 缩放
            webView.setVisibility(View.VISIBLE);
            // Example: show(a) followed by show(a) keeps the loaded page, while a later show(b)
            // clears the back history and loads b.
            if (!StringUtils.equalsExact(currentUrl, url))
            {
                currentUrl = url;
                webView.clearHistory();
                webView.loadUrl(currentUrl);
            }

            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // Links clicked inside the page load in this same WebView rather than leaving it.
            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    view.loadUrl(url);
                    return true;
                }
            });
            webView.setOnScrollChangedCallback(new SOLMyWebView.OnScrollChangedCallback()
            {
                @Override
                public void onScroll(int currX, int currY)
                {
                }
            });

            // A new click listener is set on each show, replacing the previous one.
            Button btnAccept = container.findViewById(IdRes.btnAccept2);
            btnAccept.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Hides the WebView and detaches the overlay before notifying, so the listener
                    // runs after the popup is gone; the next show attaches it again.
                    webView.setVisibility(View.GONE);
                    if (container.getParent() != null)
                    {
                        ((ViewGroup) container.getParent()).removeView(container);
                    }
                    if (ConsentPopup.this.listener != null)
                    {
                        ConsentPopup.this.listener.onComplete();
                    }
                }
            });
        }
        catch (Exception e)
        {
            SOLDebug.LogE("sol_common", e);
        }
    }
}
