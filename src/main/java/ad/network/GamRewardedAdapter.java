package ad.network;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.y_2;
import io.bidmachine.protobuf.Waterfall;

/**
 * GAM 激励广告加载器。
 */
public abstract class GamRewardedAdapter extends y_2 {

    /**
     * 构造函数。
     *
     * @param network 网络适配器。
     * @param executor 任务执行器。
     * @param adFormat 广告格式。
     * @param adUnit 广告单元。
     * @param loadListener 广告加载监听器。
     */
    public GamRewardedAdapter(
            AdNetwork network,
            TaskExecutor executor,
            AdsFormat adFormat,
            Waterfall.Configuration.AdUnit adUnit,
            AdLoadListener loadListener) {
        // Passes all five arguments through unchanged and in the same order. Nothing is validated
        // at this level.
        super(network, executor, adFormat, adUnit, loadListener);
    }
}
