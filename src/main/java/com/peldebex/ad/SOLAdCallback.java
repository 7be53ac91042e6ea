package com.peldebex.ad;

/**
 * 广告播放监听接口
 */
public interface SOLAdCallback {

    /**
     * 广告流程监听
     * @param adType 广告类型
     * @param callbackType 状态类型
     * @param scene 广告场景
     * @param adPlatformName 广告平台名稱
     * @param unitid 广告id
     * @param errorMessage 错误信息
     */
    void onAdStatusListen(int adType, int callbackType, String scene, String adPlatformName, String unitid, String errorMessage);
    /**
     * 广告资源类回调
     * @param adType 广告类型
     * @param code 广告code|原因
     * @param unitid 广告PlaceId
     */
    void onCallBack(int adType, int code, String unitid,String sourceName,String adValue,String adItemId);

}
