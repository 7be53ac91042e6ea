// Stand-in for the vallania SDK (com.vallania.sdk.base.network.bean.Disclaimer): an ad's disclaimer.
package com.vallania.sdk.base.network.bean;

public class Disclaimer {
    public String text;
    public int percent;
    public String aboutAdvertiserLink;
    public String advertiserInfo;
}
