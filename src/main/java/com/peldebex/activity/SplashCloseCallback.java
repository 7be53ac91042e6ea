package com.peldebex.activity;

import wa.AdCallback;

class SplashCloseCallback implements AdCallback {
    final SplashAdActivity activity;

    SplashCloseCallback(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {
        // Clearing the popup on completion makes the next showConsentPopup create a new one.
        activity.consentPopup = null;
    }
}
