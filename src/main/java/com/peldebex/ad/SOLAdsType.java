package com.peldebex.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only constants. PicIcon through RewardedIcon must stay contiguous, because SOLAdManager
 * routes the range 200 to 204 to the icon plugin.
 */
@Retention(RetentionPolicy.SOURCE)


public @interface SOLAdsType {
    int AT_Banner_Top = 1; //顶部横幅广告
    int AT_Banner_Bottom = 2; //底部横幅广告
    int AT_Interstitial = 3;
    int AT_Interactive = 11; //互动插屏
    int AT_Int_RewardVideo = 12; //插屏视频
    int AT_Native_Int = 13; //插屏原生
    int AT_IntGraphic = 14; //插全屏图
    int StarFavorSplash = 15;
    int CollapsibleBanner = 16;//可收缩Banner
    int CollapsibleBannerTop = 17;//可收缩Banner
    int AT_RewardVideo = 4;//激励视频
    int AT_Native = 5;
    int AT_FullScreenVideo = 6;
    int AT_Splash = 7;//开屏
    int AT_Banner_Native = 8;//banner原生
    int AT_Banner_Native_Top = 9;//Banner顶部原生
    int PicIcon = 200;  //图标图片
    int FolderIcon = 201;  //图标文件夹
    int GifIcon = 202;  //图标动态gif
    int AudioIcon = 203;  //图标音频
    int RewardedIcon = 204;  //图标激励
    int Icon_AppLuck = 401;  //AppLuck图标

}
