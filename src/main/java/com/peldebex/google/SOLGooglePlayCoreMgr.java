/*
 * Bridges event-bus messages to the Play in-app review and update flows, and opens the app's store
 * listing. getInstance creates one shared instance and registers it with the adapter registry
 * under TAG. initActivity subscribes it to the GooglePlayCore track and, when an adapter named
 * "sol_firebase" is registered, posts "appUpdate" to that same track. onEvent hands review and
 * update actions to the shared executor, where openReview and checkAppUpdate need a current
 * activity. updateManager is kept across calls so onActivityResult can forward results to it,
 * while reviewManager is dropped after each request.
 */
package com.peldebex.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cb.EventTrack;
import cb.EventListener;

import com.peldebex.adapter.AdapterBase;
import com.peldebex.event.SOLEvent;
import com.peldebex.util.debug.SOLDebug;

import constants.AdEventNames;
import core.ConfigManager;
import core.EventReporter;
import handler.EmptyEventHandler;
import core.AdManager;
import model.EmptyEventData;
import review.ReviewManager;
import app.util.StringUtils;
import update.AppUpdateManager;

public class SOLGooglePlayCoreMgr extends AdapterBase implements EventListener {
    private static final String TAG = "sol_google_play_core";
    /**
     * Created lazily by getInstance, which registers it with the adapter registry only on that
     * first creation.
     */
    private static SOLGooglePlayCoreMgr instance = null;
    ReviewManager reviewManager;
    /**
     * Created lazily by checkAppUpdate and kept afterwards so onActivityResult can forward results
     * to it.
     */
    AppUpdateManager updateManager;

    public static SOLGooglePlayCoreMgr getInstance() {
        if (instance == null) {
            instance = new SOLGooglePlayCoreMgr();
            AdManager.adapters().addAdapters(TAG, instance);
        }
        return instance;
    }

    public SOLGooglePlayCoreMgr() {
        super();
        logVersionName(TAG, "com.peldebex.google.play.core.BuildConfig");
    }


    private void openReview() {
        Activity activity = getActivity();
        if (null == activity) {
            SOLDebug.LogE(TAG, "GotoReview activity is null");
            return;
        }
        if (null == reviewManager) {
            reviewManager = new ReviewManager();
        }
        reviewManager.requestReview(activity);
        // Cleared after each request, so every review event builds a fresh ReviewManager.
        reviewManager = null;
    }

    private void checkAppUpdate(String action) {
        Activity activity = getActivity();
        if (null == activity) {
            SOLDebug.LogE(TAG, "AppUpdate activity is null");
            return;
        }
        // An empty action means an automatic check gated by remote config; a non-empty action
        // other than UPDATE_FLEXIBLE does nothing.
        if (action.isEmpty()) {
            long val = ConfigManager.getLong(AdEventNames.APP_UPDATE_CONFIG);
            SOLDebug.LogD(TAG, AdEventNames.APP_UPDATE_CONFIG + "=" + val);
            // The check runs only for positive values other than 3: for example 1 or 2 call
            // checkUpdate, while 0, negatives and 3 skip it.
            if (val > 0 && val != 3) {
                if (null == updateManager) {
                    updateManager = new AppUpdateManager();
                }
                updateManager.checkUpdate(activity);
            }
        } else if (AdEventNames.UPDATE_FLEXIBLE.equals(action)) {
            if (null == updateManager) {
                updateManager = new AppUpdateManager();
            }
            updateManager.updateFlexible(activity);
            SOLDebug.LogD(TAG, "updateFlexible");
        }
    }


    @Override
    protected void initActivity() {
        AdManager.eventBus().subscribe(EventTrack.GooglePlayCore, this);
        // The automatic update check is posted only when an adapter named "sol_firebase" is
        // registered, so without it no update check starts from here.
        if (null != AdManager.adapters().getAdapter("sol_firebase")) {
            AdManager.eventBus().post(EventTrack.GooglePlayCore, "appUpdate");
        }
    }

    @Override
    public void onEvent(SOLEvent solEvent) {
        if (null == solEvent) {
            return;
        }
        if (StringUtils.equalsExact("Empty", solEvent.mEventAction)) {
            // The parsed payload is handed on, and the event ends here.
            EmptyEventHandler.handle(com.alibaba.fastjson2.JSON.parseObject(solEvent.getString(), EmptyEventData.class));
            return;
        }
        switch (solEvent.mEventAction) {
            case "GotoReview":
            case "gotoReview":
                // Review and update work runs on AdManager's executor rather than on the thread
                // delivering the event.
                AdManager.executor().execute(this::openReview);
                break;
            case "appUpdate":
                // The payload is read before scheduling, so the lambda captures the string instead
                // of the event.
                String action = solEvent.getString();
                AdManager.executor().execute(() -> {
                    checkAppUpdate(action);
                });
                break;
        }
    }

    public void openMarketForApp(Activity activity) {
        // Targets the Play Store app for this app's own package.
        openMarketPage(activity, activity.getPackageName(), "com.android.vending");
    }

    /**
     * Tries three routes in order: the market URI in the given store app, the market URI in any
     * app that handles it, then the web store page. Each success reports OPEN_STORE_SUCCESS with
     * its route label. A null context or an empty pkg does nothing.
     */
    public void openMarketPage(Context context, String pkg, String marketPkg) {
        if (null == context || StringUtils.isNullOrEmpty(pkg)) {
            return;
        }
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With an empty marketPkg the first attempt is not pinned to a store, so it already
        // accepts any market handler.
        if (!StringUtils.isNullOrEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        try {
            context.startActivity(intent);
            EventReporter.report(TAG, AdEventNames.OPEN_STORE_SUCCESS, "market_app", 0);
        } catch (Exception e) {
            try {
                // The package is cleared so the retry can go to any app that handles market URIs.
                intent.setPackage(null);
                context.startActivity(intent);
                EventReporter.report(TAG, AdEventNames.OPEN_STORE_SUCCESS, "any_market", 0);
            } catch (Exception ignore) {
                openInBrowser(context, pkg);
            }
        }
    }

    private void openInBrowser(Context context, String pkg) {
        try {
            String url = "https://play.google.com/store/apps/details?id=" + pkg;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            EventReporter.report(TAG, AdEventNames.OPEN_STORE_SUCCESS, "browser", 0);
        } catch (Exception e) {
            SOLDebug.LogE(TAG, e);
            // Reached only when the browser route also fails; the failure is reported with an
            // empty label.
            EventReporter.report(TAG, AdEventNames.OPEN_STORE_FAILED, "", 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only if an earlier appUpdate event created an update manager.
        if (null != updateManager) {
            updateManager.onActivityResult(requestCode, resultCode, data);
        }
    }


}
