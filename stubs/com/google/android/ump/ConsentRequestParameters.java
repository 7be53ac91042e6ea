// Stand-in for the Google User Messaging Platform (com.google.android.ump.ConsentRequestParameters). The stand-in
// asks every user alike, so the under-age tag changes nothing and is not kept.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
