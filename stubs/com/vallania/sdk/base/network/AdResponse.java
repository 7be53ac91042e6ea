// Stand-in for the vallania SDK (com.vallania.sdk.base.network.AdResponse): one ad of an ad server response.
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
    private int adTemplateId;
    private int auto;
    private int autoOpenInlineInstall;
    private int bottomView;
    private int campaignType;
    private int clickModel;
    private int closeBtClickCount;
    private int closeBtHotspot;
    private int countdown;
    private int enabledMraidRefactor;
    private int endcard1Id;
    private int endcard2Id;
    private int expire;
    private int extendType;
    private int impStandard;
    private int isHBInternal;
    private int mraidInternal;
    private int ort;
    private int pollingInternal;
    private int renderHeight;
    private int renderWidth;
    private int rewardTime;
    private int rewardedDuration;
    private int shouldRewardOnClick;
    private int statusInternal;
    private int videoDuration;
    private String adGroupId;
    private String adType;
    private String adUnitId;
    private String bundle;
    private String clickNativeSequence;
    private String clickSpecialSequence;
    private String clickWebViewSequence;
    private String crid;
    private String deeplink;
    private String defaultUrl;
    private String dsp;
    private String endCardTemplateId;
    private String endcard1;
    private String endcard2;
    private String fallbackUrl;
    private String finalUrl;
    private String fullAdType;
    private String id;
    private String impConditionTypeInternal;
    private String landingPageUrl;
    private String loadSessionId;
    private String loadSessionIdInternal;
    private String loadUrl;
    private String mediaFile;
    private String placementId;
    private String playTemplateId;
    private String requestId;
    private String rewardCallbackTracking;
    private String templateStyleId;
    private String templateStyleUrl;
    private String templateUrl;
    private double cat;
    private double price;
    private long createTime;
    private long ts;
    private String[] clickUrls;
    private String[] impurls;
    private String[] resource;
    private JSONObject jsonBody;
    private HashMap<String, String> serverExtras;
    private ArrayList<VerificationItem> omv;
    private Disclaimer disclaimer;
    private NativeResponse nativeResponse;
    private TemplateData templateData;
    private VideoResponse videoResponse;

    public void setAdFormat(int adFormat) {
        this.adFormat = adFormat;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public void setAdTemplateId(int adTemplateId) {
        this.adTemplateId = adTemplateId;
    }

    public void setAuto(int auto) {
        this.auto = auto;
    }

    public void setAutoOpenInlineInstall(int autoOpenInlineInstall) {
        this.autoOpenInlineInstall = autoOpenInlineInstall;
    }

    public void setBottomView(int bottomView) {
        this.bottomView = bottomView;
    }

    public void setCampaignType(int campaignType) {
        this.campaignType = campaignType;
    }

    public void setClickModel(int clickModel) {
        this.clickModel = clickModel;
    }

    public void setCloseBtClickCount(int closeBtClickCount) {
        this.closeBtClickCount = closeBtClickCount;
    }

    public void setCloseBtHotspot(int closeBtHotspot) {
        this.closeBtHotspot = closeBtHotspot;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setEnabledMraidRefactor(int enabledMraidRefactor) {
        this.enabledMraidRefactor = enabledMraidRefactor;
    }

    public void setEndcard1Id(int endcard1Id) {
        this.endcard1Id = endcard1Id;
    }

    public void setEndcard2Id(int endcard2Id) {
        this.endcard2Id = endcard2Id;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setExtendType(int extendType) {
        this.extendType = extendType;
    }

    public void setImpStandard(int impStandard) {
        this.impStandard = impStandard;
    }

    public void setIsHBInternal(int isHBInternal) {
        this.isHBInternal = isHBInternal;
    }

    public void setMraidInternal(int mraidInternal) {
        this.mraidInternal = mraidInternal;
    }

    public void setOrt(int ort) {
        this.ort = ort;
    }

    public int getOrt() {
        return ort;
    }

    public void setPollingInternal(int pollingInternal) {
        this.pollingInternal = pollingInternal;
    }

    public void setRenderHeight(int renderHeight) {
        this.renderHeight = renderHeight;
    }

    public void setRenderWidth(int renderWidth) {
        this.renderWidth = renderWidth;
    }

    public void setRewardTime(int rewardTime) {
        this.rewardTime = rewardTime;
    }

    public void setRewardedDuration(int rewardedDuration) {
        this.rewardedDuration = rewardedDuration;
    }

    public void setShouldRewardOnClick(int shouldRewardOnClick) {
        this.shouldRewardOnClick = shouldRewardOnClick;
    }

    public void setStatusInternal(int statusInternal) {
        this.statusInternal = statusInternal;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setAdGroupId(String adGroupId) {
        this.adGroupId = adGroupId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public void setClickNativeSequence(String clickNativeSequence) {
        this.clickNativeSequence = clickNativeSequence;
    }

    public void setClickSpecialSequence(String clickSpecialSequence) {
        this.clickSpecialSequence = clickSpecialSequence;
    }

    public void setClickWebViewSequence(String clickWebViewSequence) {
        this.clickWebViewSequence = clickWebViewSequence;
    }

    public void setCrid(String crid) {
        this.crid = crid;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public void setEndCardTemplateId(String endCardTemplateId) {
        this.endCardTemplateId = endCardTemplateId;
    }

    public void setEndcard1(String endcard1) {
        this.endcard1 = endcard1;
    }

    public void setEndcard2(String endcard2) {
        this.endcard2 = endcard2;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public void setFullAdType(String fullAdType) {
        this.fullAdType = fullAdType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setImpConditionTypeInternal(String impConditionTypeInternal) {
        this.impConditionTypeInternal = impConditionTypeInternal;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setLoadSessionId(String loadSessionId) {
        this.loadSessionId = loadSessionId;
    }

    public String getLoadSessionId() {
        return loadSessionId;
    }

    public void setLoadSessionIdInternal(String loadSessionIdInternal) {
        this.loadSessionIdInternal = loadSessionIdInternal;
    }

    public void setLoadUrl(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    public void setMediaFile(String mediaFile) {
        this.mediaFile = mediaFile;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setPlayTemplateId(String playTemplateId) {
        this.playTemplateId = playTemplateId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRewardCallbackTracking(String rewardCallbackTracking) {
        this.rewardCallbackTracking = rewardCallbackTracking;
    }

    public void setTemplateStyleId(String templateStyleId) {
        this.templateStyleId = templateStyleId;
    }

    public void setTemplateStyleUrl(String templateStyleUrl) {
        this.templateStyleUrl = templateStyleUrl;
    }

    public void setTemplateUrl(String templateUrl) {
        this.templateUrl = templateUrl;
    }

    public void setCat(double cat) {
        this.cat = cat;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setClickUrls(String[] clickUrls) {
        this.clickUrls = clickUrls;
    }

    public void setImpurls(String[] impurls) {
        this.impurls = impurls;
    }

    public void setResource(String[] resource) {
        this.resource = resource;
    }

    public void setJsonBody(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    public void setServerExtras(HashMap<String, String> serverExtras) {
        this.serverExtras = serverExtras;
    }

    public void setOmv(ArrayList<VerificationItem> omv) {
        this.omv = omv;
    }

    public void setDisclaimer(Disclaimer disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public void setTemplateData(TemplateData templateData) {
        this.templateData = templateData;
    }

    public void setVideoResponse(VideoResponse videoResponse) {
        this.videoResponse = videoResponse;
    }
}
