// Stand-in for the vallania SDK (com.vallania.sdk.base.network.AdResponse): one ad of an ad server response. The
// stand-in serves no ads from it, so it keeps only the values read back: format, orientation, ids and price.
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.bean.Disclaimer;
import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.base.network.bean.VerificationItem;
import com.vallania.sdk.base.network.bean.VideoResponse;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class AdResponse {
    private int adFormat;
    private int ort;
    private String id;
    private String loadSessionId;
    private String requestId;
    private double price;

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public void setAdTemplateId(int adTemplateId) {
    }

    public void setAuto(int auto) {
    }

    public void setAutoOpenInlineInstall(int autoOpenInlineInstall) {
    }

    public void setBottomView(int bottomView) {
    }

    public void setCampaignType(int campaignType) {
    }

    public void setClickModel(int clickModel) {
    }

    public void setCloseBtClickCount(int closeBtClickCount) {
    }

    public void setCloseBtHotspot(int closeBtHotspot) {
    }

    public void setCountdown(int countdown) {
    }

    public void setEnabledMraidRefactor(int enabledMraidRefactor) {
    }

    public void setEndcard1Id(int endcard1Id) {
    }

    public void setEndcard2Id(int endcard2Id) {
    }

    public void setExpire(int expire) {
    }

    public void setExtendType(int extendType) {
    }

    public void setImpStandard(int impStandard) {
    }

    public void setIsHBInternal(int isHBInternal) {
    }

    public void setMraidInternal(int mraidInternal) {
    }

    public void setOrt(int ort) {
        this.ort = ort;
    }

    public int getOrt() {
        return ort;
    }

    public void setPollingInternal(int pollingInternal) {
    }

    public void setRenderHeight(int renderHeight) {
    }

    public void setRenderWidth(int renderWidth) {
    }

    public void setRewardTime(int rewardTime) {
    }

    public void setRewardedDuration(int rewardedDuration) {
    }

    public void setShouldRewardOnClick(int shouldRewardOnClick) {
    }

    public void setStatusInternal(int statusInternal) {
    }

    public void setVideoDuration(int videoDuration) {
    }

    public void setAdGroupId(String adGroupId) {
    }

    public void setAdType(String adType) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setBundle(String bundle) {
    }

    public void setClickNativeSequence(String clickNativeSequence) {
    }

    public void setClickSpecialSequence(String clickSpecialSequence) {
    }

    public void setClickWebViewSequence(String clickWebViewSequence) {
    }

    public void setCrid(String crid) {
    }

    public void setDeeplink(String deeplink) {
    }

    public void setDefaultUrl(String defaultUrl) {
    }

    public void setDsp(String dsp) {
    }

    public void setEndCardTemplateId(String endCardTemplateId) {
    }

    public void setEndcard1(String endcard1) {
    }

    public void setEndcard2(String endcard2) {
    }

    public void setFallbackUrl(String fallbackUrl) {
    }

    public void setFinalUrl(String finalUrl) {
    }

    public void setFullAdType(String fullAdType) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setImpConditionTypeInternal(String impConditionTypeInternal) {
    }

    public void setLandingPageUrl(String landingPageUrl) {
    }

    public void setLoadSessionId(String loadSessionId) {
        this.loadSessionId = loadSessionId;
    }

    public String getLoadSessionId() {
        return loadSessionId;
    }

    public void setLoadSessionIdInternal(String loadSessionIdInternal) {
    }

    public void setLoadUrl(String loadUrl) {
    }

    public void setMediaFile(String mediaFile) {
    }

    public void setPlacementId(String placementId) {
    }

    public void setPlayTemplateId(String playTemplateId) {
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRewardCallbackTracking(String rewardCallbackTracking) {
    }

    public void setTemplateStyleId(String templateStyleId) {
    }

    public void setTemplateStyleUrl(String templateStyleUrl) {
    }

    public void setTemplateUrl(String templateUrl) {
    }

    public void setCat(double cat) {
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setCreateTime(long createTime) {
    }

    public void setTs(long ts) {
    }

    public void setClickUrls(String[] clickUrls) {
    }

    public void setImpurls(String[] impurls) {
    }

    public void setResource(String[] resource) {
    }

    public void setJsonBody(JSONObject jsonBody) {
    }

    public void setServerExtras(HashMap<String, String> serverExtras) {
    }

    public void setOmv(ArrayList<VerificationItem> omv) {
    }

    public void setDisclaimer(Disclaimer disclaimer) {
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
    }

    public void setTemplateData(TemplateData templateData) {
    }

    public void setVideoResponse(VideoResponse videoResponse) {
    }
}
