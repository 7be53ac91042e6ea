// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.VerificationItem): an ad verification script. The
// stand-in runs no verification, so it keeps none of the script's values.
package com.vallania.sdk.base.network.bean;

public class VerificationItem {
    public VerificationItem(String url, String vendor, String params) {
    }
}
