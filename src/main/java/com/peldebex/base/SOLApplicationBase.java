/*
 * Application base that sets the WebView data directory suffix early, then in onCreate hands the
 * application and its context to the ad library and runs its initializer and config load, in that
 * order.
 */
package com.peldebex.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import core.AdManager;

import app.util.ContextHolder;

public class SOLApplicationBase extends Application {

    protected void configureWebView() {
        // The suffix API exists from API 28 and must be set before any WebView is created in the
        // process, which is why it runs from attachBaseContext.
        if (Build.VERSION.SDK_INT >= 28) {
            WebView.setDataDirectorySuffix("my_suffix");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        configureWebView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getLifecycle().setApplication(this);
        ContextHolder.setAppContext(this);
        AdManager.getInitializer().initialize();
        AdManager.getConfigLoader().load();
    }
}
