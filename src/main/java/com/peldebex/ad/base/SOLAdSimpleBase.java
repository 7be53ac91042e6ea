package com.peldebex.ad.base;

import com.peldebex.ad.data.SOLAdParam;
import com.peldebex.adapter.AdapterBase;

/**
 * The plain plugin API the game's ad calls reach: check, show, close and load by type and place
 * id. The config variants fall back to the plain ones with the request's type and place id.
 */
public abstract class SOLAdSimpleBase extends AdapterBase {

    public abstract boolean checkAD(int adFlag, String placeId);

    public abstract void showAd(int adFlag, String placeId);

    public abstract void closeAd(int adFlag);

    public abstract void onLoadAD(int adFlag, String placeId);

    public void showAdInspector() {
    }

    public void showConfigAd(SOLAdParam adParam) {
        showAd(adParam.mType, adParam.mCpPlaceId);
    }

    public void closeConfigAd(SOLAdParam adParam) {
        closeAd(adParam.mType);
    }

    public void showAd(SOLAdParam adParam) {
        showConfigAd(adParam);
    }
}
