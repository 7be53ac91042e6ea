/*
 * Manages the splash, loading, consent, notice and debug overlays for an ad-driven activity, each
 * inflated and added on top of the activity's content view. The post* methods check that the view
 * or activity exists, then run the matching private show or hide method through the AdManager
 * message handler's runOnUiThread. showSplashAd and loadSplashAd use remote config and ad state to
 * decide whether to request a splash or interstitial ad, and which one. The request is either
 * shown at once through the ad controller or queued as message 1004 after 800 ms. Inherited state
 * (splashEnabled, linkOpened, splashImageRes, splashImageSet) ties these paths together, and
 * initSplashView must run before any splash method has an image to act on.
 */
package com.peldebex.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson2.JSONObject;
import com.peldebex.ad.SOLAdsType;
import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.util.debug.SOLDebug;
import com.peldebex.view.debug.SOLDebugView;
import com.peldebex.view.debug.SOLDraggableLogView;

import core.AdManager;
import bc.NoticeDialog;
import privacy.ConsentPopup;

import core.ConfigManager;

import wa.AdCallback;

import resources.IdRes;
import resources.LayoutRes;

import constants.AdEventNames;

/**
 * Abstract; the splash, link and retry state it reads (splashEnabled, linkOpened, hasIntPlaceId,
 * eventListener and the pending image fields) is declared in SOLActivityMessageHandler.
 */
public abstract class SplashAdActivity extends SOLActivityMessageHandler {

    /**
     * Stays null until initSplashView finds the image view; postShowSplash and postHideSplash do
     * nothing while it is null.
     */
    protected ImageView splashImage = null;
    SOLDebugView debugView;
    SOLDraggableLogView logView;
    /**
     * Created on the first successful showLoading and reused afterwards, so it is added to the
     * content view at most once.
     */
    View loadingView;
    View debugContainer;
    /**
     * Package-private so SplashCloseCallback can clear it; until then showConsentPopup reuses the
     * same instance.
     */
    ConsentPopup consentPopup;

    @Override
    public void setSplashShown(boolean visible) {
        // The parent's bookkeeping runs first; the image is toggled only once initSplashView has
        // found it.
        super.setSplashShown(visible);

        if (this.splashImage != null) {
            if (visible) {
                SOLDebug.LogD("sol_common", "Show ImageView");
                this.splashImage.setVisibility(View.VISIBLE);
            } else {
                SOLDebug.LogD("sol_common", "Close ImageView");
                this.splashImage.setVisibility(View.GONE);
            }
        }
    }
    /**
     * 显示通知弹窗
     */
    private void showNoticeDialog() {
        // The config value is a JSON object with url, title, content and the confirm, cancel and
        // force-update keys; an exception while parsing or building is caught below and logged, so
        // no dialog appears.
        String jsonStr = ConfigManager.getString(AdEventNames.NOTICE_CONFIG);
        try {
            JSONObject json = JSONObject.parseObject(jsonStr);
            String url = json.getString("url");
            NoticeDialog.show(new NoticeDialog.NoticeDialogBuilder()
                    .setTitle(json.getString("title"))
                    .setContent(json.getString("content"))
                    .setActivity(this.getActivity())
                    .setConfirmText(json.getString(AdEventNames.NOTICE_CONFIRM_TEXT))
                    .setCancelText(json.getString(AdEventNames.NOTICE_CANCEL_TEXT))
                    .setForceUpdate(json.getBooleanValue(AdEventNames.NOTICE_FORCE_UPDATE))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(true)
                    .setCallback(new AdCallback() {
                        @Override
                        public void onComplete() {
                            // With an empty or absent url, confirm just closes the dialog;
                            // otherwise the link is opened through the main activity.
                            if (!TextUtils.isEmpty(url)) {
                                AdManager.getMainActivity().openLink(url);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
    }

    /**
     * Called from initSplashView in debug builds and lazily from setDebugViewVisible; it leaves
     * the overlay attached but hidden and hands the log view to AdManager.
     */
    private void initDebugView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // 添加debugView
        LayoutInflater inflater = LayoutInflater.from(this.getActivity());
        debugContainer = inflater.inflate(LayoutRes.sol_debug_view, null);

        if (null != debugContainer) {
            // Attaching must come first, because the two findViewById lookups below search the
            // activity's views and find nothing in a detached container.
            this.getActivity().addContentView(debugContainer, params);

            debugView = this.getActivity().findViewById(IdRes.debug_view);
            logView = this.getActivity().findViewById(IdRes.sol_draggable_log_view);

            AdManager.setLogView(logView);

            debugContainer.setVisibility(View.GONE);
            debugView.setVisibility(View.GONE);
        }
    }

    /**
     * One popup is reused across calls; SplashCloseCallback nulls the field on completion, so the
     * next call builds a fresh one.
     */
    private void showConsentPopup(final String url, final String action) {
        if (null == consentPopup) {
            consentPopup = AdManager.createConsentPopup();
        }
        consentPopup.show(getActivity(), url, action, new SplashCloseCallback(this));
    }

    private void hideSplash() {
        setSplashShown(false);
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // The first call inflates and attaches the loading layout; later calls only set it back to
        // VISIBLE after hideLoading.
        if (loadingView == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // 添加loadingView
            LayoutInflater inflater = LayoutInflater.from(this.getActivity());
            loadingView = inflater.inflate(LayoutRes.sol_ad_loading_activity, null);
            if (null != loadingView) {
                this.getActivity().addContentView(loadingView, params);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pending image, if one is set, is applied only on the first show; splashImageSet then stays
     * true and later shows just toggle visibility.
     */
    private void showSplash() {
        if (!splashImageSet && splashImageRes != 0) {
            splashImageSet = true;
            splashImage.setImageResource(splashImageRes);
        }
        setSplashShown(true);
    }

    private void openUrl(String webUrl) {
        Uri uri = Uri.parse(webUrl);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        dispatchIntent(it, -1);
    }

    public void postHideSplash() {
        // Both checks prevent scheduling work before initSplashView has run or once the activity
        // is gone.
        if (splashImage != null && getActivity() != null) {
            AdManager.getMessageHandler().runOnUiThread(this::hideSplash);
        }
    }


    public void postShowNotice() {
        // Unlike the other post methods, this one has no activity check before the dialog is built
        // on the UI thread.
        AdManager.getMessageHandler().runOnUiThread(this::showNoticeDialog);
    }

    public void showSplashAd(final long startTimeMS) {
        // With ads removed the call only logs, and the event listener below is not notified
        // either.
        if (AdManager.getAdState().isAdRemoved()) {
            SOLDebug.LogD("sol_common", "Check the ad removal status.");
        } else {
            if (AdManager.getAdRegistry().getAdapter("sol_ad") != null) {
                // Runs only while the splash is enabled and no external link has been opened.
                // openLink sets linkOpened, so opening a link suppresses further splash attempts.
                if (splashEnabled && !linkOpened) {
                    // If lib_ad_open_splash is true, the splash ad is shown now through the ad
                    // controller once the timeout has passed, with a retry after 500 ms if it
                    // could not be shown; if false, the request is left to loadSplashAd with scene
                    // 2.
                    if (AdManager.getConfig().getOtherBool("lib_ad_open_splash")) {
                        if (isTimeoutReached(startTimeMS)) {
                            SOLAdParam param = SOLAdParam.Create();
                            param.mCpPlaceId = AdManager.getConfig().getOtherString("lib_ad_splash_place_id");
                            param.mType = SOLAdsType.AT_Splash;
                            param.mValue = 0;
                            if (!AdManager.getAdController().showConfigAd(param)) {
                                waitBeforeRetry(500L);
                            }
                            // Recycled right after the show call, whether it succeeded or not.
                            param.Recycle();
                        }
                    } else {
                        loadSplashAd(2, startTimeMS);
                    }
                }
                // Notified with null whenever the sol_ad adapter is registered, even when the
                // splash was disabled or skipped above.
                if (eventListener != null) {
                    eventListener.onAdStateChanged(null);
                }
            }
        }
    }

    public void postHideLoading() {
        // Returns without queuing anything when there is no activity.
        if (null == getActivity()) {
            return;
        }
        AdManager.getMessageHandler().runOnUiThread(this::hideLoading);
    }

    public boolean isTimeoutReached(long startTimeMS) {
        // 超时配置以秒为单位，未配置时为1秒
        double timeoutSeconds = ConfigManager.getDouble(AdEventNames.SPLASH_TIMEOUT);
        // startTimeMS is compared, not subtracted, so it acts as an elapsed time: with 2.5
        // configured the limit is 2500 ms, so 3000 returns true and 2000 returns false.
        return startTimeMS >= (timeoutSeconds != 0.0 ? (long) (timeoutSeconds * 1000.0) : 1000L);
    }

    public void showPrivacyPage(final String url, final String action) {
        try {
            // If scheduling throws ActivityNotFoundException, the url is opened as a link
            // instead.
            AdManager.getMessageHandler().runOnUiThread(() -> showConsentPopup(url, action));
        } catch (ActivityNotFoundException ex) {
            SOLDebug.LogE("sol_common", ex);
            openLink(url);
        }
    }

    /**
     * Attaches the main splash layout over the activity content and prepares the image view and,
     * in debug builds, the debug overlay; the post*Splash methods do nothing until this has found
     * the image.
     */
    public void initSplashView() {
        try {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            // 添加adView
            LayoutInflater inflater = LayoutInflater.from(this.getActivity());
            View mainView = inflater.inflate(LayoutRes.sol_main_activity, null);
            if (null != mainView) {
                this.getActivity().addContentView(mainView, params);

                splashImage = this.getActivity().findViewById(IdRes.imageView);
                if (splashImage != null) {
                    // CENTER_CROP fills the whole view and crops the image edges where the aspect
                    // ratios differ.
                    splashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // If a pending image was set before the view existed, it is applied now and marks
                // splashImageSet, so showSplash will not apply it again.
                if (this.splashImageRes != 0 && splashImage != null) {
                    splashImageSet = true;
                    splashImage.setImageResource(this.splashImageRes);
                }

                // Takes effect only in debug builds, where it wires up and shows the debug button
                // from the inflated layout.
                setDebugButtonVisible(true);
            }

            if (SOLDebug.IsDebug()) {
                initDebugView();
            }

        } catch (Exception e) {
            SOLDebug.LogE("sol_common", e);
        }
        // Sits outside the try, so the image ends up hidden even if part of the setup threw; it
        // appears only after a later showSplash.
        if (splashImage != null) {
            splashImage.setVisibility(View.GONE);
        }
    }

    public void logDebugState(boolean string) {
        if (SOLDebug.IsDebug()) {
        }
    }

    public void setSplashEnabled(boolean isEnabled) {
        splashEnabled = isEnabled;
    }

    /**
     * Builds the debug overlay on first use if initSplashView did not; if the view still cannot be
     * found nothing changes, and any exception is logged.
     */
    public void setDebugViewVisible(boolean visible) {
        try {
            if (debugView == null) {
                initDebugView();
            }
            if (debugView != null) {
                if (visible) {
                    debugContainer.setVisibility(View.VISIBLE);
                    debugView.setVisibility(View.VISIBLE);
                    // performData runs on every show, not just the first.
                    debugView.performData();
                } else {
                    debugContainer.setVisibility(View.GONE);
                    debugView.setVisibility(View.GONE);
                }
            }

        } catch (Exception ex) {
            SOLDebug.LogE("sol_common", ex);
        }
    }

    public void setDebugButtonVisible(boolean visible) {
        if (SOLDebug.IsDebug()) {
            Button btnDebug = this.getActivity().findViewById(IdRes.showDebugView);
            if (btnDebug != null) {
                // Each call sets a fresh listener on the button; a click opens the debug view
                // through the main activity.
                btnDebug.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        AdManager.getMainActivity().setDebugViewVisible(true);
                    }
                });
                if (visible) {
                    btnDebug.setVisibility(View.VISIBLE);
                } else {
                    btnDebug.setVisibility(View.GONE);
                }
            }
        }
    }

    public void postShowLoading() {
        if (null == getActivity()) {
            return;
        }
        AdManager.getMessageHandler().runOnUiThread(this::showLoading);
    }

    public void postShowSplash() {
        // Same guards as postHideSplash; showSplash applies a pending image only on its first run.
        if (splashImage != null && null != getActivity()) {
            AdManager.getMessageHandler().runOnUiThread(this::showSplash);
        }
    }

    @Override
    public void waitBeforeRetry(long interval) {
        super.waitBeforeRetry(interval);

        // Besides the parent's retry handling, message 1003 is queued after the same interval, but
        // only while the splash image is on screen.
        if (splashImage != null && splashImage.getVisibility() == View.VISIBLE) {
            AdManager.getMessageHandler().sendEmptyMessageDelayed(1003, interval);
        }
    }

    public void loadSplashAd(int sceneType, long startTimeMS) {
        // A disabled splash skips both the ad request and the splash image.
        if (!this.splashEnabled) {
            return;
        }
        // Nothing happens until the int place id flag is set and the timeout has passed.
        if (this.hasIntPlaceId && isTimeoutReached(startTimeMS)) {
            String placeId = AdManager.getConfig().getOtherString("lib_ad_splash_place_id");
            int type = SOLAdsType.AT_Splash;
            // In star favor mode, StarFavorSplash is used only if that adapter is registered,
            // otherwise AT_Splash. Outside it, a false lib_ad_open_splash swaps in the
            // interstitial place id and AT_IntGraphic. When called from showSplashAd that flag is
            // already false, so outside star favor mode this path always requests an interstitial.
            if (AdManager.getAdState().isStarFavorMode()) {
                //星范显示
                if (AdManager.getAdRegistry().getAdapter("sol_star_favor_splash") != null) {
                    type = SOLAdsType.StarFavorSplash;
                } else {
                    type = SOLAdsType.AT_Splash;
                }
            } else {
                if (!AdManager.getConfig().getOtherBool("lib_ad_open_splash")) {
                    placeId = AdManager.getConfig().getOtherString("lib_ad_int_place_id");
                    type = SOLAdsType.AT_IntGraphic;
                }
            }
            // The splash image is shown first so it is visible during the 800 ms before message
            // 1004 delivers the request.
            postShowSplash();
            SOLAdParam params = SOLAdParam.Create();
            params.mCpPlaceId = placeId;
            params.mType = type;
            params.mValue = 0;
            // params goes to the message instead of being recycled here.
            AdManager.getMessageHandler().sendMessageDelayed(1004, params, 800L);
        }
    }

    public void openLink(String url) {
        try {
            // linkOpened is set before dispatch and reset only if the activity lookup fails.
            linkOpened = true;
            AdManager.getMessageHandler().runOnUiThread(() -> openUrl(url));
        } catch (ActivityNotFoundException anf) {
            linkOpened = false;
            SOLDebug.LogE("sol_common", anf);
        }
    }
}
