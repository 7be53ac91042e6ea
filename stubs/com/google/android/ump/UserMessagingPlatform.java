// Stand-in for the Google User Messaging Platform (com.google.android.ump.UserMessagingPlatform). Consent is
// required where the device's locale country is in the EEA, the UK or Switzerland; elsewhere an info update
// answers NOT_REQUIRED and no form is shown. The form is a plain dialog with two answers; either one is stored
// under the IAB TCF keys in the default shared preferences and makes the status OBTAINED, so a stored answer is
// OBTAINED on later updates. Answers come on the main looper. The consent info is one per process.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Set;

public class UserMessagingPlatform {
    private static final Set<String> CONSENT_COUNTRIES = Set.of("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES",
            "SE", "IS", "LI", "NO", "GB", "CH");
    private static final String PURPOSE_CONSENTS = "IABTCF_PurposeConsents";
    private static final String GDPR_APPLIES = "IABTCF_gdprApplies";
    private static final Info info = new Info();

    public static ConsentInformation getConsentInformation(Context context) {
        info.context = context.getApplicationContext();
        return info;
    }

    /** Shows the form only when consent is required; otherwise the form is dismissed at once. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> {
            if (info.status != ConsentInformation.ConsentStatus.REQUIRED) {
                listener.onConsentFormDismissed(null);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setTitle("Your privacy choices")
                    .setCancelable(false)
                    .setPositiveButton("Consent", (dialog, which) -> answer(activity, "1", listener))
                    .setNegativeButton("Do not consent", (dialog, which) -> answer(activity, "0", listener))
                    .show();
        });
    }

    /** Stores the answer for each of the 11 TCF purposes ("1" consent, "0" none). */
    private static void answer(Context context, String purpose, ConsentForm.OnConsentFormDismissedListener listener) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(GDPR_APPLIES, 1)
                .putString(PURPOSE_CONSENTS, purpose.repeat(11))
                .commit();
        info.status = ConsentInformation.ConsentStatus.OBTAINED;
        listener.onConsentFormDismissed(null);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class Info implements ConsentInformation {
        private volatile int status = ConsentStatus.UNKNOWN;
        private Context context;

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean canRequestAds() {
            return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return status == ConsentStatus.UNKNOWN ? PrivacyOptionsRequirementStatus.UNKNOWN
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            post(() -> {
                String country = activity.getResources().getConfiguration().getLocales().get(0).getCountry();
                if (!CONSENT_COUNTRIES.contains(country)) {
                    status = ConsentStatus.NOT_REQUIRED;
                } else {
                    boolean answered = PreferenceManager.getDefaultSharedPreferences(activity).contains(PURPOSE_CONSENTS);
                    status = answered ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
                }
                onSuccess.onConsentInfoUpdateSuccess();
            });
        }

        /** Forgets the stored answer, so the form is asked again. */
        @Override
        public void reset() {
            status = ConsentStatus.UNKNOWN;
            if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .remove(GDPR_APPLIES).remove(PURPOSE_CONSENTS).commit();
            }
        }
    }
}
