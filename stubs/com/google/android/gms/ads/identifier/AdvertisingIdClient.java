// Stand-in for Google Play services' AdvertisingIdClient (play-services-ads-identifier): there are
// no Play services here, so the lookup always fails and no Info is ever made.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services not available");
    }

    public abstract static class Info {
        public abstract String getId();
    }
}
