package ad.network;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.y_2;
import io.bidmachine.protobuf.Waterfall;

/**
 * 插屏广告加载器类。
 */
public abstract class GamInterstitialAdapter extends y_2 {

    /**
     * 构造函数。
     *
     * @param networkAdapter 网络广告适配器。
     * @param taskExecutor 任务执行器。
     * @param adsFormat 广告格式。
     * @param adUnitData 广告单元数据。
     * @param loadListener 广告加载监听器。
     */
    public GamInterstitialAdapter(AdNetwork networkAdapter, TaskExecutor taskExecutor, AdsFormat adsFormat, Waterfall.Configuration.AdUnit adUnitData, AdLoadListener loadListener) {
        // Passes all five arguments through unchanged and in the same order. Nothing is validated
        // at this level.
        super(networkAdapter, taskExecutor, adsFormat, adUnitData, loadListener);
    }
}
