/*
 * Runs a Google User Messaging Platform consent flow as a singleton ad adapter. loadAd picks an
 * activity, marks a request pending and hands off to checkConsentStatus, which either reports at
 * once, shows the form or requests a consent info update. The update callbacks, the form callback
 * and a timeout then report to the stored listener and save flow results in PreferenceStore.
 * requestPending, requestingInfo and showingForm keep calls from overlapping, the inherited flags
 * paused, loaded and enabled carry progress from one flow to the next, and failed updates retry
 * after a delay through reload.
 */
package consent;

import android.app.Activity;
import android.app.Application;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.peldebex.base.SOLBaseAdapter;
import com.peldebex.util.debug.SOLDebug;

import java.util.concurrent.TimeUnit;

import constants.AdEventNames;
import wa.AdListener2;
import core.AdManager;
import app.util.PreferenceStore;

/**
 * <pre>
 * 1、Requests a consent info update and shows the consent form if it is required.
 * 2、Call UserMessagingPlatform.loadAndShowConsentFormIfRequired.
 * 3、requestConsentInfoUpdate, if error: schedule a new request with backoff, at most 3 times.
 * </pre>
 */
public class GoogleConsentManager extends SOLBaseAdapter {

    private static final String TAG = "sol_google_cmp";
    private static GoogleConsentManager instance;
    private String consentStatusName;
    private AdListener2 callback = null;
    private ConsentInformation consentInformation;
    Activity activity;
    private boolean requestPending = false;
    private int requestMode;
    private boolean showingForm;
    private int retryCount;
    private boolean requestingInfo;
    private Application application;

    /**
     * Only passes the named BuildConfig class to logVersionName; consent state is set up later by
     * loadAd.
     */
    public GoogleConsentManager() {
        logVersionName(TAG, "com.peldebex.google.cmp.BuildConfig");
    }

    private void reload() {
        SOLDebug.LogD(TAG, "CMP reload");
        // A loadAd made since this retry was scheduled runs its own request and form
        if (requestPending || showingForm) return;
        // Mode 1 makes requestConsentInfo skip the five-second timeout and makes
        // onConsentInfoUpdated stop before the form.
        requestMode = 1;
        callback = null;
        scheduleRequest(0);
    }

    private void loadForm() {
        SOLDebug.LogD(TAG, "loadForm");
        // The status is read before the form loads, so onFormResult can tell whether a form was
        // due even if the user's answer changes the status.
        boolean isRequired = ConsentInformation.ConsentStatus.REQUIRED == consentInformation.getConsentStatus();
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                activity, formError -> onFormResult(isRequired, formError));
    }

    private void loadShowForm() {
        showingForm = true;
        SOLDebug.LogD(TAG, "loadShowForm");
        // The form is loaded on the main thread through the scheduler; onConsentInfoUpdated calls
        // loadForm directly instead.
        AdManager.getScheduler().runOnMainThread(this::loadForm);
    }

    private void requestConsentInfo() {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Only mode 0 sets a timeout: if requestPending is still set after 5000 ms, onLoadTimeout
        // reports to the listener and switches to mode 1, so a late success shows no form.
        if (requestMode == 0) {
            AdManager.getScheduler().postDelayed(this::onLoadTimeout, 5000L);
        }
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                this::onConsentInfoUpdated,
                this::onConsentInfoUpdateFailed);
    }

    private void checkConsentStatus() {
        consentInformation = UserMessagingPlatform.getConsentInformation(application);
        // Consent was already handled in an earlier flow, so the listener gets code 0 right away
        // and no request is made.
        if (paused || loaded) {
            SOLDebug.LogD(TAG, "CMP has been authorized _consentInformationStatus", consentStatusName,
                    " ,GDPR isPrivacyOptionsRequired:", SOLDebug.LogStr(isPrivacyOptionsRequired()));
            if (callback != null) {
                callback.onCallBack(0, null);
            }
            requestPending = false;
            return;
        }
        SOLDebug.LogD(TAG, "RequestConsentInfoUpdate()=> request GDPR isPrivacyOptionsRequired:", SOLDebug.LogStr(isPrivacyOptionsRequired()));
        // The form is already being shown
        if (showingForm) {
            requestPending = false;
            SOLDebug.LogD(TAG, "CMP has triggered show");
            return;
        }
        // Consent info is already loaded: show the form
        if (enabled) {
            SOLDebug.LogD(TAG, "CMP execution show");
            loadShowForm();
            requestPending = false;
        } else {
            // Consent info is not loaded yet: request it now unless a request is already running
            if (!requestingInfo) {
                // When a request is already running, requestPending stays set until that request's
                // update callback clears it, and loadAd refuses new calls until then.
                scheduleRequest(0);
            }
        }
    }

    private void scheduleRequest(long delayMillis) {
        scheduleRequestWithDelay(delayMillis);
    }

    private void scheduleRequestWithDelay(long delayMillis) {
        // requestingInfo allows one consent request at a time. It is cleared on update success, on
        // update failure and when the form fails. A scheduled retry does not hold it.
        if (requestingInfo) return;
        // Zero means run now; the flag is set before requestConsentInfo, so a second call before
        // any callback returns early.
        if (delayMillis == 0) {
            requestingInfo = true;
            requestConsentInfo();
        } else {
            // Delayed retries go through reload, which switches to mode 1 and drops the callback.
            // A retry therefore only refreshes consent info and reports to no listener; it is
            // skipped when a loadAd has started a request or form since.
            AdManager.getScheduler().postDelayed(this::reload, delayMillis);
        }
    }

    /**
     * Creates the singleton on first use and registers it with the adapter manager under TAG only
     * then.
     */
    public static GoogleConsentManager getInstance() {
        if (instance == null) {
            instance = new GoogleConsentManager();
            AdManager.getAdapterManager().addAdapters(TAG, instance);
        }
        return instance;
    }

    /**
     * Records in PreferenceStore whether the form was due and how it went, maps the consent status
     * to consentStatusName, and lets the consent handler refresh. It then reports code 3 when ads
     * may be requested, otherwise code 1. For example, a REQUIRED status with no form error stores
     * show_success and sets paused, so isReady turns true.
     */
    private void onFormResult(boolean isRequired, FormError formError) {
        if (formError != null) {
            SOLDebug.LogD(TAG, "CMP show fail");
            // Clearing requestingInfo here lets a later loadAd start a fresh update after a failed
            // form.
            requestingInfo = false;
            SOLDebug.LogE(TAG, formError.getErrorCode() + ",e:" + formError.getMessage());
        } else {
            SOLDebug.LogD(TAG, "CMP loadAndShowConsentFormIfRequired");
        }
        if (isRequired) {
            PreferenceStore.putString(AdEventNames.CMP_FORM_RESULT, formError != null ? "show_fail" : "show_success");
        } else {
            PreferenceStore.putString(AdEventNames.CMP_FORM_RESULT, "not_request");
        }
        switch (consentInformation.getConsentStatus()) {
            case ConsentInformation.ConsentStatus.UNKNOWN:
                consentStatusName = "unknown";
                PreferenceStore.putString(AdEventNames.CMP_CONSENT_STATUS, "unknown");
                paused = true;
                break;
            case ConsentInformation.ConsentStatus.NOT_REQUIRED:
                consentStatusName = "not_required";
                PreferenceStore.putString(AdEventNames.CMP_CONSENT_STATUS, "not_required");
                break;
            case ConsentInformation.ConsentStatus.REQUIRED:
                consentStatusName = "request";
                PreferenceStore.putString(AdEventNames.CMP_CONSENT_STATUS, "request");
                paused = true;
                break;
            case ConsentInformation.ConsentStatus.OBTAINED:
                consentStatusName = "obtained";
                PreferenceStore.putString(AdEventNames.CMP_CONSENT_STATUS, "obtained");
                paused = true;
                break;
            default:
        }
        if (AdManager.getConsentHandler() != null) {
            AdManager.getConsentHandler().updateConsent();
            AdManager.getConsentHandler().reportCmpPopups();
        }
        if (consentInformation.canRequestAds()) {
            loaded = true;
            if (callback != null) {
                callback.onCallBack(3, null);
            }
        } else {
            if (callback != null) {
                callback.onCallBack(1, null);
            }
        }
        // Cleared last, after the listener has been told, so checkConsentStatus refuses a second
        // form until this point.
        showingForm = false;
    }

    private void onLoadTimeout() {
        // Acts only while the flow that set the timeout is still pending; a success or failure
        // callback clears requestPending first, and then the timeout does nothing.
        if (requestPending) {
            SOLDebug.LogD(TAG, "CMP load time out");
            PreferenceStore.putString(AdEventNames.CMP_FORM_RESULT, "time_out");
            if (AdManager.getConsentHandler() != null) {
                AdManager.getConsentHandler().updateConsent();
            }
            // With mode 1, a late onConsentInfoUpdated returns before the form, and the cleared
            // callback cannot be called twice.
            requestMode = 1;
            if (callback != null) {
                callback.onCallBack(1, null);
                callback = null;
            }
        }
    }

    private void onConsentInfoUpdated() {
        SOLDebug.LogD(TAG, "CMP load Success");
        // The listener hears code 0 as soon as the info is updated; in mode 0 it may hear again
        // from onFormResult.
        if (callback != null) {
            callback.onCallBack(0, null);
        }
        requestingInfo = false;
        retryCount = 0;
        enabled = true;
        requestPending = false;
        // Mode 1, set by reload or by a timeout, stops here with the info refreshed and no form
        // shown.
        if (requestMode == 1) return;
        showingForm = true;
        loadForm();
    }

    private void onConsentInfoUpdateFailed(FormError error) {
        SOLDebug.LogW(TAG, error.getMessage());
        PreferenceStore.putString(AdEventNames.CMP_FORM_RESULT, "update_fail");
        requestPending = false;
        if (callback != null) {
            callback.onCallBack(1, null);
        }
        if (AdManager.getConsentHandler() != null) {
            AdManager.getConsentHandler().updateConsent();
        }
        requestingInfo = false;
        // retryCount is reset only by a successful update.
        retryCount++;
        // The delay is 2^n seconds plus one minute: 62000 ms after the first failure, 64000 after
        // the second and 68000 after the third. A fourth failure schedules nothing.
        if (retryCount <= 3) {
            // Exponential backoff logic
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryCount)) + 60000;
            // Retry the request after the calculated delay
            scheduleRequest(delayMillis);
        }
    }

    public void clearCallback() {
        callback = null;
    }

    @Override
    public boolean isReady() {
        // paused is set in onFormResult for UNKNOWN, REQUIRED or OBTAINED status and cleared by
        // release.
        return paused;
    }

    @Override
    public void loadAd(Activity activity, int mode, AdListener2 adcallBack) {
        // Only one flow runs at a time: a call made while requestPending is set is dropped, and
        // its listener is never called.
        if (requestPending) {
            SOLDebug.LogD(TAG, "The last request load was not completed");
            return;
        }
        clearCallback();
        // With no activity given, the adapter falls back to getActivity and takes the application
        // from it; if that also yields none, it returns without setting requestPending.
        if (activity == null) {
            activity = getActivity();
            this.activity = activity;
            if (activity == null) {
                SOLDebug.LogE(TAG, "requestConsentInfoUpdate activity is null");
                return;
            }
            application = activity.getApplication();
        } else {
            this.activity = activity;
            application = getApplication();
        }
        requestPending = true;
        callback = adcallBack;
        requestMode = mode;
        String key = AdEventNames.CMP_FLOW_COUNT;
        // This code only ever writes 1 here, so CMP_FLOW reads first_flow once and next_flow on
        // every later flow.
        int formCount = PreferenceStore.getIntOr(key, 0);
        if (formCount == 0) {
            PreferenceStore.putInt(key, 1);
        }
        PreferenceStore.putString(AdEventNames.CMP_FLOW, formCount == 0 ? "first_flow" : "next_flow");
        checkConsentStatus();
    }

    @Override
    public void release() {
        SOLDebug.LogD(TAG, "CMP reset");
        // Clears all flow state, then, once consent info has been requested, schedules a consent
        // refresh in one minute. That refresh goes through reload, so it never shows a form.
        loaded = paused = enabled = showingForm = false;
        requestingInfo = false;
        // consentInformation is set only in checkConsentStatus, so with none there is nothing to
        // reset or refresh.
        if (consentInformation != null) {
            consentInformation.reset();
            scheduleRequest(60000);
        }
    }

    /**
     * Returns false until checkConsentStatus has fetched the consent information.
     */
    public boolean isPrivacyOptionsRequired() {
        return consentInformation != null
                && consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }
}
