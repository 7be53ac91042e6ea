// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.VerificationItem): an ad verification script.
package com.vallania.sdk.base.network.bean;

public class VerificationItem {
    public final String url;
    public final String vendor;
    public final String params;

    public VerificationItem(String url, String vendor, String params) {
        this.url = url;
        this.vendor = vendor;
        this.params = params;
    }
}
