package ad.network;

import io.bidmachine.protobuf.Waterfall;

/**
 * 瀑布结果类。
 */
public class WaterfallResult {

    /**
     * 标签。
     */
    private final String label;

    /**
     * 预估价格。
     */
    private final Waterfall.Result.EstimatedPrice estimatedPrice;

    /**
     * 构造函数。
     *
     * @param estimatedPrice 预估价格。
     * @param label 标签。
     */
    public WaterfallResult(Waterfall.Result.EstimatedPrice estimatedPrice, String label) {
        this.estimatedPrice = estimatedPrice;
        this.label = label;
    }

    /**
     * 获取标签。
     *
     * @return 标签。
     */
    public String getLabel() {
        return label;
    }

    /**
     * 获取预估价格。
     *
     * @return 预估价格。
     */
    public Waterfall.Result.EstimatedPrice getEstimatedPrice() {
        return estimatedPrice;
    }
}
